// Stand-in for Glide's resource wrapper under a shrunk name: wraps a store entry.
package app.delegate

class DelegateBitmap(@JvmField val entry: Any?, @JvmField val kind: Int)
