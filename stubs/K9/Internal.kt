// Stand-ins for the shrunk kotlinx.serialization internals DispatchLambda (times 2, 5, 6) and
// MultiActionLambda (types 1, 2) use: s0_2 = the String serializer (b = its descriptor), f0_2 =
// PluginGeneratedSerialDescriptor (e = element names, j(name, optional) = addElement, g(i) = element
// descriptor), z_2 = the enum descriptor, A_2 = the enum serializer (a = the values), k_2 = the
// nullable wrapper of a serializer, u0_2 = TripleSerializer (a, b, c = the element serializers).
package K9

import I9.g_2

object s0_2 {
    @JvmField
    val b: g_2 = PrimitiveDescriptor("kotlin.String")
}

class PrimitiveDescriptor(private val serialName: String) : g_2 {
    override fun h(): String = serialName

    override fun d(): Int = 0

    override fun e(index: Int): String = throw IndexOutOfBoundsException("$serialName has no elements")

    override fun f(index: Int): List<Annotation> = throw IndexOutOfBoundsException("$serialName has no elements")

    override fun getKind(): Any = "PRIMITIVE"
}

open class f0_2(private val serialName: String, elementsCount: Int) : g_2 {
    @JvmField
    val e: Array<String> = Array(elementsCount) { "[UNINITIALIZED]" }

    private val descriptors = arrayOfNulls<g_2>(elementsCount)
    private var added = -1

    fun j(name: String, isOptional: Boolean) {
        e[++added] = name
    }

    fun g(index: Int): g_2 = descriptors[index] ?: PrimitiveDescriptor(e[index])

    override fun h(): String = serialName

    override fun d(): Int = e.size

    override fun e(index: Int): String = e[index]

    override fun f(index: Int): List<Annotation> = emptyList()

    override fun getKind(): Any = "CLASS"
}

class z_2(serialName: String, elementsCount: Int) : f0_2(serialName, elementsCount) {
    override fun getKind(): Any = I9.m_2.b
}

class A_2(@JvmField val a: Array<out Enum<*>>)

class k_2(@JvmField val serializer: Any?)

class u0_2(@JvmField val a: Part, @JvmField val b: Part, @JvmField val c: Part) {
    class Part(val descriptor: g_2)
}
