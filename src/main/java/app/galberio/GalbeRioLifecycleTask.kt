/*
 * Coroutine body that wraps the fragment and path in a GalbeRioLifecycleBlock and hands it,
 * together with the fragment's lifecycle, to X_2.h.
 */
package app.galberio

import androidx.lifecycle.X_2
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import kotlinx.coroutines.CoroutineScope

class GalbeRioLifecycleTask(
    val fragment: GalbeRioFragment,
    val path: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val lifecycle = fragment.lifecycle
        val block = GalbeRioLifecycleBlock(fragment, path)


        X_2.h(lifecycle, block)
    }
}
