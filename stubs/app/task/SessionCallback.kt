// Stand-in for Firebase sessions' event transformer as the shrinker merged it into the app's task
// package (not served): the holder and kind it was made with.
package app.task

class SessionCallback(@JvmField val owner: Any?, @JvmField val kind: Int)
