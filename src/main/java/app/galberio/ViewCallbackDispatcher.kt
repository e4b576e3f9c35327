/*
 * Routes a cancel callback to one of three cancel handlers. Each handler is started as a coroutine
 * on the fragment's view lifecycle scope and is handed the fragment's current root view. When the
 * fragment has no view, the cancel is only logged and no handler runs.
 */
package app.galberio

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bitmap.logValue
import kotlinx.coroutines.launch
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment

/**
 * Cancel callback. Branch 0 runs GalbeRioCancelCoroutine, 1 ImageUploadCancelCoroutine, and any
 * other value UploadCancelHandler. The string argument is ignored.
 */
class ViewCallbackDispatcher(
    private val branch: Int,
    private val activity: FragmentActivity,
    private val fragment: GalbeRioFragment
) : (String) -> Unit {
    /**
     * The branch is fixed per instance, so every call on one dispatcher reaches the same handler.
     */
    override fun invoke(str: String) {
        when (branch) {
            0 -> {
                // The view is read once into a local, so the same non-null instance is both
                // checked and passed to the handler.
                val view = fragment.view
                if (view != null)
                    // viewLifecycleOwner is accessed only after the null check, since it throws
                    // when the fragment has no view.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        GalbeRioCancelCoroutine(view, activity, fragment).run()
                    }
                else
                    logValue("view is null!", "GalbeRioFragment")
            }

            1 -> {
                val view = fragment.view
                if (view != null)
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        ImageUploadCancelCoroutine(view, activity, fragment).run()
                    }
                else
                    logValue("view is null!", "GalbeRioFragment")
            }

            else -> {
                // Every branch outside 0 and 1, for example 2 or -1, ends up here.
                val view = fragment.view
                if (view != null) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        UploadCancelHandler(view, activity, fragment).run()
                    }
                } else {
                    logValue("view is null!", "GalbeRioFragment")
                }
            }
        }
    }
}
