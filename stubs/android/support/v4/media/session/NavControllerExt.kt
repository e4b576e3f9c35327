// Stand-in for the shrunk extension that gives a fragment its NavController
// (NavHostFragment.findNavController of navigation-fragment), as UiActionLambda calls it.
package android.support.v4.media.session

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Fragment.navController(): NavController = NavHostFragment.findNavController(this)
