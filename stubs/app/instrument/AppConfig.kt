// Stand-in for the Facebook SDK's InstrumentData.Builder (shrunk): create(cause, type) builds the
// report of a crash and save() keeps it; the SDK's report store is absent here, so save() logs it.
package app.instrument

import android.util.Log
import app.report.ReportType

class AppConfig private constructor(val cause: Throwable?, val type: ReportType) {
    fun save() {
        Log.d("InstrumentData", "$type: $cause")
    }

    companion object {
        @JvmStatic
        fun create(cause: Throwable?, type: ReportType): AppConfig = AppConfig(cause, type)
    }
}
