// Stand-in for navigation-fragment's FragmentNavigator view observer (the LifecycleEventObserver its
// fragmentViewObserver lambda makes for a back-stack entry, shrunk into actions.EntryItemAction).
// FragmentNavigator's state is not reachable from outside, so it only keeps the entry it was made for.
package actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator

class EntryItemAction(val kind: Int, val navigator: FragmentNavigator, val entry: NavBackStackEntry) : LifecycleEventObserver {
    var destroyed = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) destroyed = true
    }
}
