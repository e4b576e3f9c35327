// Stand-in for a shrunk SDK class whose back-invoked callback (BackInvokeCallback kind 0) calls its
// d(): only that member is known, so it is the one member here.
package Y3

interface b_2 {
    fun d()
}
