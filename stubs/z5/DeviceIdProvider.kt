// Stand-in for the shrunk name of a library interface that reads a device value from the context.
package z5

import android.content.Context

interface DeviceIdProvider {
    fun getValue(ctx: Context): String
}
