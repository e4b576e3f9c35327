// Stand-in for the shrunk holder of NavHostFragment.findNavController(Fragment)
// (navigation-fragment): j(fragment) gives the fragment's NavController; f(glide, modules) is the
// shrunk registry factory of Glide, here the registry Glide already holds.
package android.support.v4.media.session

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import s0.s_2

object a_2 {
    @JvmStatic
    fun j(fragment: Fragment): s_2 = s_2(NavHostFragment.findNavController(fragment))

    @JvmStatic
    fun f(glide: com.bumptech.glide.Glide, modules: List<*>?): Any = glide.registry
}
