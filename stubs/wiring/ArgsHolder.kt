// Stand-in for a merged SDK holder of arguments (not served): extra is what a continuation reads.
package wiring

class ArgsHolder(@JvmField val kind: Int, @JvmField val extra: Any?, @JvmField val second: Any?)
