// Stand-in for the shrunk name of the runnable kotlinx.coroutines-android posts to resume a delayed
// continuation.
package app.resume

typealias ResumeRunnable = Runnable
