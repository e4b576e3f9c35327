// Stand-in for the shrunk name of a library protocol-buffer message: its serialized bytes.
package y5

interface EnhanceErrorCallback {
    fun toByteArray(): ByteArray
}
