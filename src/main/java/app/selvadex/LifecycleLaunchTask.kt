/*
 * Suspending task that passes the fragment's lifecycle and a SuccessCallback for the same fragment
 * to X_2.h.
 */
package app.selvadex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.X_2
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

internal class LifecycleLaunchTask(
    private val fragment: PreviewGalbeRioFragment
) {
    suspend fun run() {
        val lifecycle: Lifecycle = this.fragment.lifecycle
        X_2.h(lifecycle, SuccessCallback(this.fragment))
    }
}
