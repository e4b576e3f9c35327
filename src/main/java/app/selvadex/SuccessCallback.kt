package app.selvadex

import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs each time the face-swap result screen is started (LifecycleLaunchTask): brings the enhance
 * panel and its pro badges in line with the premium state, which may have changed while away.
 */
internal class SuccessCallback(private val fragment: PreviewGalbeRioFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.setEnhanceMode(fragment.enhanceOpened)
}
