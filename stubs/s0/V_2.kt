// Stand-in for the shrunk name of androidx.navigation.Navigator with the members SwitchCallback
// kind 16 calls: c(destination, args, options) = navigate (the destination navigated to, or null),
// b() = its state, whose h is the host (a = context, i() = host lifecycle state, o = the view-model
// store provider).
package s0

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.NavViewModelStoreProvider

abstract class V_2 {
    abstract fun c(destination: C_2, args: Bundle?, navOptions: NavOptions?): C_2?

    abstract fun b(): State

    class State(@JvmField val h: Host)

    class Host(@JvmField val a: Context, private val hostLifecycleState: Lifecycle.State, @JvmField val o: NavViewModelStoreProvider?) {
        fun i(): Lifecycle.State = hostLifecycleState
    }
}
