// Stand-in for a shrunk kotlinx internal handle that DispatchLambda times 0 disposes (b()).
package E9

interface l_2 {
    fun b()
}
