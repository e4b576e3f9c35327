// Stand-ins for the shrunk kotlinx.serialization descriptor internals DispatchLambda (times 1-6)
// and MultiActionLambda (types 2, 3) use: g_2 = SerialDescriptor (h() = serialName, d() = element
// count, e(i) = element name, f(i) = element annotations, getKind()), a_2 =
// ClassSerialDescriptorBuilder (b = annotations, a(builder, name, descriptor) = element), h_2 =
// SerialDescriptorImpl (f = element names, g = element descriptors), l_2 = SerialKind (b =
// CONTEXTUAL), m_2 = the enum kind (b = ENUM), k_2 = the empty builder action.
package I9

interface g_2 {
    fun h(): String

    fun d(): Int

    fun e(index: Int): String

    fun f(index: Int): List<Annotation>

    fun getKind(): Any
}

class a_2(@JvmField val serialName: String) {
    @JvmField
    var b: List<Annotation> = emptyList()

    @JvmField
    val elementNames = ArrayList<String>()

    @JvmField
    val elementDescriptors = ArrayList<g_2>()

    companion object {
        @JvmStatic
        fun a(builder: a_2, name: String, descriptor: g_2) {
            builder.elementNames.add(name)
            builder.elementDescriptors.add(descriptor)
        }
    }
}

class h_2(private val serialName: String, @JvmField val f: Array<String>, @JvmField val g: Array<g_2>) : g_2 {
    override fun h(): String = serialName

    override fun d(): Int = f.size

    override fun e(index: Int): String = f[index]

    override fun f(index: Int): List<Annotation> = emptyList()

    override fun getKind(): Any = l_2.b
}

class l_2 private constructor(val name: String) {
    companion object {
        @JvmField
        val b = l_2("CONTEXTUAL")
    }
}

class m_2 private constructor(val name: String) {
    companion object {
        @JvmField
        val b = m_2("ENUM")
    }
}

class k_2 private constructor() : (a_2) -> Unit {
    override fun invoke(builder: a_2) {}

    companion object {
        @JvmField
        val e = k_2()
    }
}
