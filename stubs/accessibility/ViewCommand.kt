// Stand-in for AndroidX core's AccessibilityViewCommand as the shrunk code calls it (one-argument
// perform): the command an accessibility action runs on a view.
package accessibility

import android.view.View

interface ViewCommand {
    fun perform(hasMoreItems: View): Boolean
}
