// Stand-in for AndroidX core's AccessibilityViewCommand as the shrunk code calls it with a nullable
// view (ViewPager2's page-left/right command): the command an accessibility action runs.
package accessibility

import android.view.View

interface AccessibilityCommand {
    fun perform(p0: View?): Boolean
}
