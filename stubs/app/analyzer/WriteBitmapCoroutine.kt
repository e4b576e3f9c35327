// Stand-in for the Facebook SDK's ExceptionAnalyzer (shrunk): analyze(cause) would record which SDK
// features a crash touched; the SDK's feature manager is absent here, so it only logs the cause.
package app.analyzer

import android.util.Log

object WriteBitmapCoroutine {
    @JvmStatic
    fun analyze(cause: Throwable?) {
        Log.d("ExceptionAnalyzer", "analyze: $cause")
    }
}
