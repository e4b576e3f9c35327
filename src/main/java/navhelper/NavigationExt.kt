package navhelper

import android.app.Activity
import androidx.navigation.Navigation
import s0.s_2

/**
 * The NavController of the activity's nav host (nav_host_fragment_content_main).
 */
object NavigationExt {
    @JvmStatic
    fun findNavController(activity: Activity): s_2 =
        s_2(Navigation.findNavController(activity, com.gardevex.aiphotoenhancer.R.id.nav_host_fragment_content_main))
}
