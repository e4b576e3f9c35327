// Stand-in for the helper name under which the offer screens' purchase callback finds its NavController
// (NavHostFragment.findNavController of navigation-fragment).
package android.support.v4.media.session

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavExtensions {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
