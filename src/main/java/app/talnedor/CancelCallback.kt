/*
 * Adapts a cancel message to handleEnhanceCancel: each invoke launches that handler in the
 * fragment's view lifecycle scope, so the work is bound to the current view.
 */
package app.talnedor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import kotlinx.coroutines.launch

internal class CancelCallback(
    private val fragment: EldeRoResultFragment,
    private val activity: FragmentActivity,
) : (String) -> Unit {
    /** The form the result screen builds (the kind is always the result screen's). */
    constructor(fragment: EldeRoResultFragment, activity: FragmentActivity, kind: Int) : this(fragment, activity)

    /**
     * The reason string is passed on unchanged and becomes the logged message.
     */
    override fun invoke(reason: String) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            handleEnhanceCancel(reason, fragment, activity)
        }
    }
}
