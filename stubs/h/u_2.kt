// Stand-in for the shrunk name of androidx.appcompat's AppCompatDelegateImpl as its back-invoked
// callback (BackInvokeCallback kind 2) calls it: J() = its back handling (onBackPressed).
package h

interface u_2 {
    fun J(): Boolean
}
