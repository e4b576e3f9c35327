// Stand-in for a Dagger-generated binding factory as the shrinker renamed it (not served).
package bindings

class IndexedBinding(@JvmField val module: Any?, @JvmField val kind: Int)
