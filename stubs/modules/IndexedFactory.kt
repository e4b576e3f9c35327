// Stand-in for a Dagger-generated module factory as the shrinker renamed it (not served).
package modules

class IndexedFactory(@JvmField val module: Any?, @JvmField val kind: Int)
