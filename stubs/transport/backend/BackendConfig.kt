// Stand-in for the value a Dagger provider builds from a context and two data sources (not served);
// a backend factory is made from it.
package transport.backend

import android.content.Context

class BackendConfig(@JvmField val context: Context, @JvmField val repo: Any?, @JvmField val localDatasource: Any?)
