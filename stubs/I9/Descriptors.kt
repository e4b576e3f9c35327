// Stand-ins for the shrunk kotlinx.serialization descriptor internals DispatchLambda (times 1-6)
// builds with: g_2 = SerialDescriptor (h() = serialName), a_2 = ClassSerialDescriptorBuilder
// (b = annotations, a(builder, name, descriptor) = element), h_2 = SerialDescriptorImpl (f = element
// names, g = element descriptors), l_2 = SerialKind (b = CONTEXTUAL), k_2 = the empty builder action.
package I9

interface g_2 {
    fun h(): String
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
}

class l_2 private constructor(val name: String) {
    companion object {
        @JvmField
        val b = l_2("CONTEXTUAL")
    }
}

class k_2 private constructor() : (a_2) -> Unit {
    override fun invoke(builder: a_2) {}

    companion object {
        @JvmField
        val e = k_2()
    }
}
