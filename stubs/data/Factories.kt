// Stand-ins for Dagger-generated factories of an SDK component as the shrinker renamed them (not
// served): they hold their inputs.
package data

class PairFactory(@JvmField val first: Any?, @JvmField val second: Any?)

class KindedFactory(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)
