// Stand-ins for the shrunk kotlinx.serialization internals DispatchLambda (times 2, 5, 6) uses:
// s0_2 = the String serializer (b = its descriptor), f0_2 = PluginGeneratedSerialDescriptor
// (e = element names, g(i) = element descriptor), u0_2 = TripleSerializer (a, b, c = the element
// serializers).
package K9

import I9.g_2

object s0_2 {
    @JvmField
    val b: g_2 = object : g_2 {
        override fun h(): String = "kotlin.String"
    }
}

class f0_2(private val serialName: String, @JvmField val e: Array<String>, private val descriptors: Array<g_2>) : g_2 {
    fun g(index: Int): g_2 = descriptors[index]

    override fun h(): String = serialName
}

class u0_2(@JvmField val a: Part, @JvmField val b: Part, @JvmField val c: Part) {
    class Part(val descriptor: g_2)
}
