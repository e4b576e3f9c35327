// Stand-in for an SDK's shrunk map holder (not served).
package store

class ValueMap(@JvmField val entries: Map<Any?, Any?>)
