// Stand-in for the shrunk kotlinx.serialization.json check run before a descriptor's JSON names are
// mapped (o(descriptor, json)); the stand-in's descriptors need no check.
package M9

object n_2 {
    @JvmStatic
    fun o(descriptor: I9.g_2, json: L9.c_2) {}
}
