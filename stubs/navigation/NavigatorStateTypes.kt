// Stand-ins for the navigation internals FragmentNavigator's view-model-cleared step uses
// (UiActionLambda branch 5), over the real NavigatorState: the back-stack entry, the state with its
// transitions in progress and markTransitionComplete.
package navigation

import androidx.navigation.NavigatorState
import kotlinx.coroutines.flow.StateFlow

typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry

class NavControllerState(private val state: NavigatorState) {
    val transitionsInProgress = TransitionsHolder(state.transitionsInProgress)

    fun markTransitionComplete(entry: NavBackStackEntry) = state.markTransitionComplete(entry)

    class TransitionsHolder(@JvmField val flow: StateFlow<Set<NavBackStackEntry>>)
}
