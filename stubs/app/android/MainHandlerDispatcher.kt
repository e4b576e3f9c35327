// Stand-in for kotlinx.coroutines-android's HandlerContext under its shrunk name: the handler its
// delayed resumes are posted to (SwitchCallback kind 22 removes one on cancellation).
package app.android

import android.os.Handler

class MainHandlerDispatcher(@JvmField val handler: Handler)
