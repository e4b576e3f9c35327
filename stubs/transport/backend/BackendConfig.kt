// Stand-in for the value a Dagger provider builds from a context and two data sources (not served);
// a backend factory is made from it. As the backend registry's creation-context source it also gives
// the application context and transport-runtime's wall and monotonic clocks.
package transport.backend

import android.content.Context
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.datatransport.runtime.time.UptimeClock
import com.google.android.datatransport.runtime.time.WallTimeClock

class BackendConfig(@JvmField val context: Context, @JvmField val repo: Any?, @JvmField val localDatasource: Any?) {
    @JvmField val applicationContext: Context = context.applicationContext ?: context
    @JvmField val wallClock: Clock = WallTimeClock()
    @JvmField val monotonicClock: Clock = UptimeClock()
}
