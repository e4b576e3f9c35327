/*
 * Shows a single non-cancelable progress dialog on a MainActivity while an image is being
 * enhanced. The static dialog field works as the guard: a later show call does nothing while it is
 * non-null. One show call launches the image load on a coroutine. It then requests a native ad or
 * hides its container, according to AppConfig.homeAdType. Last, it wires the cancel icon to
 * MultiActionLambda behind a 600 ms debounce.
 */
package app.enhancer.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.FragmentActivity
import unnamed.NativeAdManager
import app.data.EnhanceDialogBinding
import app.photo.handlers.MultiActionLambda
import app.ui.util.DebouncedClickListener
import app.config.AppConfig
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import coroutine.context.CoroutineLauncher
import coroutine.dispatch.DispatcherHolder
import kotlin.jvm.internal.Ref

object ImageEnhanceDialog {
    var mainActivity: MainActivity? = null
    var dialog: Dialog? = null

    fun show(activity: FragmentActivity, context: Context, enhanceImage: Bitmap, callback : (Boolean)->Unit, dialogDisplayed : ()->Unit){
        // This unchecked cast throws ClassCastException if the activity is not a MainActivity.
        mainActivity = activity as MainActivity
        if (mainActivity!!.isFinishing.not() && mainActivity!!.isDestroyed.not() && dialog == null) {
            dialog = Dialog(context)
            val binding = EnhanceDialogBinding.inflate(mainActivity!!.layoutInflater)
            dialog?.setContentView(binding.root)
            dialog?.setCancelable(false)

            CoroutineLauncher.launch(
                CoroutineLauncher.createScope(DispatcherHolder.dispatcher),
            ){
                loadImage(binding, enhanceImage, callback)
            }

            // NativeAdLoadCallback sets this to true the first time an ad loader arrives, so any
            // later delivery logs an error event.
            val nativeAdLoaded = Ref.BooleanRef()
            val adType = AppConfig.homeAdType
            // Only types 1 and 0 are handled; any other value leaves the ad container as inflated.
            if (adType == 1) {
                NativeAdManager(activity).loadNativeAd(AppConfig.progressDialogNativeMedia, activity, binding.nativeAdLayout.admobNativeContainerMain, binding.nativeAdLayout.nativeContainerMain, NativeAdLoadCallback(nativeAdLoaded))
            } else if (adType == 0) {
                binding.nativeAdLayout.nativeContainerMain.visibility = View.GONE
            }

            binding.cancelIV.setOnClickListener(app.ui.util.DebouncedClickListener(600L, MultiActionLambda(activity, callback)))
            dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            dialog?.window?.let { com.applovin.mediation.adapters.a_2.t(it, 0) }

            if (mainActivity?.isDestroyed?.not() == true && mainActivity?.isFinishing?.not() == true)
                dialog?.show()
            // dialogDisplayed runs even if the activity ended before show, because it sits outside
            // that check.
            dialogDisplayed()
        }
    }
}
