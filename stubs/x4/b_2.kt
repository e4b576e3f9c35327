// Stand-in for the shrunk holder of kotlinx.serialization's String.serializer(): j(String) gives
// the String serializer's descriptor.
package x4

import I9.g_2
import K9.s0_2

object b_2 {
    @JvmStatic
    fun j(companion: String.Companion): g_2 = s0_2.b
}
