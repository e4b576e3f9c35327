package app.galberio

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Once the editor is started, opens the result screen (2131297718) with the swapped image's URL
 * as its "result" argument, when the editor is still the current screen.
 */
class GalbeRioLifecycleBlock(
    private val fragment: GalbeRioFragment,
    private val path: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val navController = fragment.findNavController()
        val destination = navController.currentDestination
        if (destination != null && destination.id == 2131296845) {
            navController.navigate(2131297718, Bundle().apply { putString("result", path) })
        }
    }
}
