// Stand-in for a shrunk kotlinx.serialization holder of a serializer factory (b: class -> serializer).
package d1

class d_2(@JvmField val b: Any?)
