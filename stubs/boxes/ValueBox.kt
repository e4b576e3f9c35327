// Stand-in for an SDK's shrunk value box (not served): holds one value.
package boxes

class ValueBox(@JvmField val value: Any?)
