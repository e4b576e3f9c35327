// Stand-in for the shrunk lazy holder of androidx.webkit's internals: reading a makes sure the
// feature set (c_2.c) is initialised.
package T0

object u_2 {
    @JvmField
    val a: Set<c_2> = c_2.c
}
