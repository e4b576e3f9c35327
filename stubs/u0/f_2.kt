// Stand-in for the shrunk androidx.navigation.fragment.FragmentNavigator's internals that
// ResultCallback (selector 13) reads: g = pending operations (fragment tag, pop flag), i = the
// factory of the observer attached to an entry's fragment view lifecycle. Both are private in the
// real navigator.
package u0

import androidx.lifecycle.LifecycleObserver
import s0.k_2

open class f_2(@JvmField val i: (k_2) -> LifecycleObserver) {
    @JvmField
    val g: ArrayList<Pair<String, Boolean>> = ArrayList()
}
