// Stand-in for a shrinker-merged holder as the code uses it: it keeps the one value it is built
// with (a platform ContentInfo for ContentInfoCompat, the billing flow params builder).
package wrappers

class ValueWrapper(@JvmField val value: Any?)
