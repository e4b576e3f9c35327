// Stand-in for androidx.navigation.fragment.FragmentNavigator's logging check (internal in the
// served navigation-fragment): verbose logging as FragmentManager has it.
package navigation.fragment

import android.util.Log
import androidx.fragment.app.FragmentManager

class ItemStore {
    fun isLoggingEnabled(): Boolean = FragmentManager.isLoggingEnabled(Log.VERBOSE)
}
