/*
 * Loads the preview images for PreviewGalbeRioFragment and then starts the follow-up save work.
 * load first sends a blurred copy of originalBitmap into bgIV. It then sends a second request
 * whose bitmap depends on isDownload and enhancementFinished, passing it a GalbeRioPreviewHandler.
 * For a non-download run with nothing enhanced, it shows the save controls and the number of saves
 * left. With a context available, it then launches SaveEnhancedImageTask or AddEnhancedImageToDb
 * when downloading, or SaveEditedImageTask otherwise.
 */
package app.selvadex

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.lifecycle.X_2
import app.billing.BillingManager
import app.bitmap.isPremiumUser
import app.bitmap.logValue
import app.config.AppConfig
import app.ui.listener.GalbeRioPreviewHandler
import app.ui.util.BlurTransformation
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import kotlin.random.Random
import v9.J_2
import coroutine.context.U_2

class PreviewImageLoader(
    private val fragment: PreviewGalbeRioFragment,
    private val context: Context,
    private val isDownload: Boolean
) {

    /**
     * fragment.binding must exist, since it is read both inside and after the try block.
     * originalBitmap may be null and is passed on as it is.
     */
    fun load(){
        try {
            val v = fragment.binding.bgIV
            val bitmap: Bitmap? = fragment.originalBitmap
            val imageLoader = i1.a_2.a(v.context)
            val requestBuilder = s1.h_2(v.context)
            requestBuilder.c = bitmap
            requestBuilder.c(v)
            requestBuilder.d(BlurTransformation(context, 3f))
            imageLoader.b(requestBuilder.a())
            val resultRequestBuilder = s1.h_2(context)
            // Bitmap choice: a download with enhancement finished uses savedBitmap, a download
            // still unfinished uses enhancedBitmap, and a non-download run uses originalBitmap.
            resultRequestBuilder.c = if (isDownload) if (fragment.enhancementFinished) fragment.savedBitmap else fragment.enhancedBitmap else fragment.originalBitmap
            resultRequestBuilder.d = GalbeRioPreviewHandler(fragment, isDownload, context)
            resultRequestBuilder.p = null
            resultRequestBuilder.q = null
            resultRequestBuilder.r = null
            // The second request goes to a loader taken from i1.a_2.a with this class's context,
            // while the background request used the view's context.
            resultRequestBuilder.a().also { i1.a_2.a(context).b(it) }
        } catch (e: Exception) {
            Log.d("PreviewGalbeRioFragment", "retrievingAndLoadingImages: error $e")
            fragment.context?.getString(com.gardevex.aiphotoenhancer.R.string.internal_error)
                ?.let { fragment.showToast(it) }
        }

        // The save controls and counter are set only on a non-download run where
        // enhancementFinished and showEnhanced are both false.
        if (!isDownload && !fragment.enhancementFinished && !fragment.showEnhanced){
            fragment.binding.saveLabel.visibility = View.VISIBLE
            fragment.binding.saveButton.visibility = View.VISIBLE
            // Show how many saves are left

            val maxCount = AppConfig.galbeRioSaveLimit
            val currentCount = fragment.appDataHolder.context.getSharedPreferences("app_data", 0)
                .getInt("FACE_SWAP_IMAGE_SAVE_COUNT", 0)
            // Example: with a limit of 5 and 2 saves recorded, 3 is shown. At 5 or more saves the
            // count is only logged, and countText keeps whatever text it had before.
            val decrementedSavedImageCount = maxCount - currentCount
            if (decrementedSavedImageCount > 0) {
                fragment.binding.countText.text = "$decrementedSavedImageCount"
            } else {
                logValue(
                    "afterDownloadUpdaton: Save count left = $decrementedSavedImageCount",
                    "PreviewGalbeRioFragment"
                )
            }
            // A d() result of true or null hides the counter. It is shown only when d() is false
            // and isPremium is false.
            if (BillingManager.isPremium || BillingManager.premiumState.d() != false) {
                fragment.binding.countIcon.visibility = View.INVISIBLE
                fragment.binding.countText.visibility = View.INVISIBLE
            } else {
                fragment.binding.countIcon.visibility = View.VISIBLE
                fragment.binding.countText.visibility = View.VISIBLE
            }
        }
        fragment.context?.let { contextS ->
            if (isDownload) {
                // enhancementFinished is checked before showEnhanced, so when both are true only
                // SaveEnhancedImageTask is launched.
                if (fragment.enhancementFinished) {
                    val addEnhancementJobId =
                        fragment.enhanceViewModel.d()?.toLong()

                    // A null job id from enhanceViewModel.d() skips the task, with no log or
                    // message.
                    if (addEnhancementJobId != null) {
                        J_2.t(
                            J_2.b(U_2.b),
                            null,
                            SaveEnhancedImageTask(
                                contextS,addEnhancementJobId,fragment
                            ),
                            3
                        )

                    }

                } else if (fragment.showEnhanced) {
                    val addEnhancementJobId =
                        fragment.enhanceViewModel.d()?.toLong()
                    if (addEnhancementJobId != null) {
                        J_2.t(
                            J_2.b(U_2.b),
                            null,
                            AddEnhancedImageToDb(
                                contextS, addEnhancementJobId,fragment
                            ),
                            3
                        )

                    }
                } else {
                        Log.d("PreviewGalbeRioFragment", "afterDownloadUpdation: DB insertion not done. Upper limit")
                    }

            } else {
                // fragment.context is read again here, and if it is now null, load returns at this
                // point.
                val ctx = fragment.context ?: return
                // Passes X_2.g(fragment.purchaseViewModel) and U_2.b to J_2.t with a
                // SaveEditedImageTask. Its imageId is drawn from 0 to 10000 inclusive, and
                // showGallerySaveToast is true only when isPremiumUser returns false.
                J_2.t(
                    X_2.g(fragment.purchaseViewModel),
                    U_2.b,
                    SaveEditedImageTask(
                        viewModel = fragment.purchaseViewModel,
                        context = ctx,
                        url = fragment.resultUrl,
                        imageId = (0..10000).random(Random).toLong(),
                        showGallerySaveToast = !isPremiumUser(fragment.appDataHolder),
                        callback = ResultUiCallback(fragment, 1)
                    ),
                    2
                )
            }
        }

    }
}
