// Stand-in for the thread checks of Firebase Crashlytics' workers (not served): checkThread runs the check
// and, when it fails, logs the message.
package app.threading

import android.util.Log

class RowInserter {
    companion object {
        @JvmStatic
        fun checkThread(isCorrectThread: () -> Any?, failureMessage: () -> String) {
            if (isCorrectThread() != true) {
                Log.d("FirebaseCrashlytics", failureMessage())
            }
        }
    }
}
