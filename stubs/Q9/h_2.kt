// Stand-in for a shrunk SDK holder whose k flag DispatchLambda times 18 sets on an IOException.
package Q9

open class h_2 {
    @JvmField
    var k = false
}
