// Stand-in for a shrunk androidx.activity class whose e() a merged function reference (ThreadCheckFunction,
// kinds above 2) calls on its receiver; only that member is named.
package androidx.activity

interface z_2 {
    fun e()
}
