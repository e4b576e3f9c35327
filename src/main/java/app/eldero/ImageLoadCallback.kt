/*
 * Routes the outcome of an image load to one of two result screens, chosen by the kind given at
 * construction. When handed the loaded drawable, kind 0 sets it as the background of the
 * background-changer layout. Other kinds show it in the preview image and log a success event
 * through the hosting MainActivity. When handed an error drawable, only non-zero kinds act,
 * logging a failure event.
 */
package app.eldero

import android.graphics.drawable.Drawable
import android.util.Log
import app.navigation.callbacks.BaseFragment
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

/**
 * kind 0 expects a TalneDorResultFragment and any other kind a PreviewGalbeRioFragment; a
 * mismatch fails the cast.
 */
class ImageLoadCallback(private val target:BaseFragment,private val kind:Int) : u1.b_2 {
    override fun b(result: Drawable) {
        when(kind){
            0-> (target as TalneDorResultFragment).binding.backgroundLayout.background = result
            else-> {
                Log.d("PreviewGalbeRioFragment", "onResourceReady: ")
                (target as PreviewGalbeRioFragment).apply {
                    binding.ivResult.setImageDrawable(result)
                    // Logging is skipped when the fragment has no activity, since the safe call
                    // then yields null.
                    activity?.let { (it as MainActivity).logAnalyticsEvent("face_swap_image_load_success", true) }
                }
            }
        }
    }

    // Nothing to do when loading starts.
    override fun c(placeholder: Drawable?) {
    }

    override fun e(error: Drawable?) {
        when(kind){
            0-> {}
            else-> {
                Log.d("PreviewGalbeRioFragment", "onLoadFailed: ")
                (target as PreviewGalbeRioFragment).apply {
                    activity?.let { (it as MainActivity).logAnalyticsEvent("face_swap_image_load_failed", true) }
                }
            }
        }
    }
}
