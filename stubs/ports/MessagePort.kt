// Stand-in for androidx.webkit's WebMessagePortImpl (not served) as the shrunk code builds it: a
// port over the provider's port boundary interface.
package ports

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

class MessagePort(@JvmField val kind: Int, flag: Boolean) {
    @JvmField
    var boundaryInterface: WebMessagePortBoundaryInterface? = null

    fun close() {
        boundaryInterface?.close()
    }
}
