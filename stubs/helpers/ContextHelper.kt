// Stand-in for a shrunk SDK helper built from the application context: holds the context.
package helpers

import android.content.Context

class ContextHelper(@JvmField val context: Context)
