// Stand-in for Firebase transport's clock module as the shrinker renamed it (not served).
package timing

class TimeSource(@JvmField val kind: Int)
