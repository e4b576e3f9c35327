// Stand-in for an SDK's Dagger context module (not served): holds the context it provides.
package di

import android.content.Context

class ActivityCallback(@JvmField val context: Context?)
