// Stand-in for Firebase transport-runtime's backend factory (not served): the context and the
// config it makes backends from. No backend is served here.
package transport

import android.content.Context
import transport.backend.BackendConfig

class BackendFactory(@JvmField val context: Context, @JvmField val config: BackendConfig)
