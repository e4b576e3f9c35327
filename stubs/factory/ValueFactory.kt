// Stand-ins for Dagger-generated factories as the shrinker renamed them (not served): a value with
// its kind, and one derived from another factory.
package factory

class ValueFactory(@JvmField val value: Any?, @JvmField val kind: Int)

class DerivedFactory(@JvmField val source: Any?)
