package app.navigation.callbacks

import androidx.navigation.fragment.NavHostFragment
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment
import kotlinx.coroutines.CoroutineScope

/** Back on the saved screen while nothing is loading: the screen is left for the one below it. */
internal class ImageLoaderConfig(private val fragment: SavedFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
