/*
 * Handles the before/after image load result. Success logs an analytics event and, when a selected
 * enhance id exists, launches an IO coroutine that updates that entry's stored flag. Failure logs
 * a separate event.
 */
package ui.preview

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BeforeAfterLoadHandler(val activity: PreviewFragment, val function2: Boolean, val function1: Context) : Function1<Boolean, Any> {
    override fun invoke(p1: Boolean): Any {
        // Nothing runs while the fragment is detached, because its activity is then null; the host
        // is cast to MainActivity.
        activity.activity?.let {
            if(p1)
            {
                (it as MainActivity).logEvent("enhancer_image_load_before_success", true)
                Log.d("PreviewFragment", "BeforeAfter Displayed")

                // function2 becomes the isSecondEnhance choice, which writes flag 2 or 1, and
                // function1 is the context used to open the database.
                activity.imageViewModel.selectedEnhanceId?.let {id->
                    activity.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = updateEnhanceStatusTask(function2, function1, id.toLong())
                    )
                }
            }
            else (it as MainActivity).logEvent("enhancer_image_load_before_failed", true)
        }
        return Unit
    }
}
