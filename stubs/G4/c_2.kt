// Stand-in for the shrunk holder of NavBackStackEntry.create (navigation-common): C(context,
// destination, arguments, host lifecycle state, view-model store provider).
package G4

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavViewModelStoreProvider
import s0.C_2
import s0.k_2

object c_2 {
    @JvmStatic
    fun C(context: Context, destination: C_2, arguments: Bundle?, hostLifecycleState: Lifecycle.State, viewModelStoreProvider: NavViewModelStoreProvider?): k_2 =
        k_2(NavBackStackEntry.create(context, destination.destination, arguments, hostLifecycleState, viewModelStoreProvider))
}
