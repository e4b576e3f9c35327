/*
 * Fills the preview screen once the bitmaps are available. It picks the cached finalBitmap when
 * the result is enhanced and comes from cache, or enhancedBitmap otherwise, loads it blurred into
 * the background with Coil, and sets it as one side of the before/after slider. It then passes
 * thumbnailRef's bitmap to the slider as the other side and fills the thumbnail views. Next it
 * caps the slider height, shows the comparison controls and sets toolbar visibility by billing
 * state. Last it starts one IO job: addSecondEnhanceTask for cached enhanced results, or
 * altAdLoadCoroutine, whose callback (PreviewFragmentCallback case 4) stores the selectedEnhanceId
 * that the cached branch reads.
 */
package ui.preview

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.lifecycle.viewModelScope
import app.bitmap.isPremiumUser
import app.billing.BillingManager
import coil.Coil
import coil.request.ImageRequest
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.ui.util.BlurTransformation

private const val TAG = "PreviewFragment"

class LoadImagesCoroutine(
    val fragment: PreviewFragment,
    val enhanced: Boolean,
    val thumbnailRef: Ref.ObjectRef<Bitmap?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Everything in this block, including the failure toast, is skipped when the fragment has
        // no context, but the visibility changes after the block still run.
        fragment.context?.let { context ->
            val ref = thumbnailRef

            try {

                val blurredImageView: ImageView = fragment.binding.ivBg
                // enhanced=true with isFromCache=true uses finalBitmap; any other combination, for
                // example enhanced=true with isFromCache=false, uses enhancedBitmap.
                val bmp = if (enhanced && fragment.isFromCache) fragment.finalBitmap else fragment.enhancedBitmap
                // Coil's enqueue returns at once and loads asynchronously, so the log line below
                // is written before the blurred image is actually on screen.
                Coil.imageLoader(blurredImageView.context)
                    .enqueue(
                        ImageRequest.Builder(blurredImageView.context).apply {
                            data(bmp)
                            target(
                                blurredImageView
                            )
                            transformations(
                                BlurTransformation(
                                    context,
                                    3f
                                )
                            )
                        }.build()
                    )
                Log.d(TAG, "Blurred Displayed")

                val beforeAfterSlider = fragment.binding.beforeAfterSlider
                val thumbnailBmp = if (enhanced && fragment.isFromCache) fragment.finalBitmap else fragment.enhancedBitmap
                thumbnailBmp?.let {
                    // Callback case 0 receives a Boolean. true logs a failure event, and false
                    // logs success and shows or hides the native ad by premium status.
                    beforeAfterSlider.setBeforeImage(
                        it,
                        callback = PreviewFragmentCallback(fragment, 0)
                    )
                }
                // thumbnailRef is read when invoke runs. If it holds no bitmap, the elvis branch
                // runs BeforeAfterFailedCallback, and the layout sizing below still happens.
                ref.element?.let {
                    beforeAfterSlider.processBitmap(
                        it,
                        PreviewFragmentCallback(fragment, 1)
                    )
                    // For cached enhanced results only the second thumbnail is filled, unblurred,
                    // with finalBitmap. Otherwise both thumbnails get enhancedBitmap and only the
                    // second is blurred.
                    if(enhanced && fragment.isFromCache) {
                        val blurredView: ImageFilterView = fragment.binding.ifvAddedThumbnail2
                        val bmp = fragment.finalBitmap
                        Coil.imageLoader(blurredView.context)
                            .enqueue(
                                ImageRequest.Builder(blurredView.context).apply {
                                    data(bmp)
                                    target(
                                        blurredView
                                    )
                                }.build()
                            )
                    } else {
                        val afterView: ImageFilterView = fragment.binding.ifvAddedThumbnail
                        val bmp = fragment.enhancedBitmap
                        Coil.imageLoader(afterView.context)
                            .enqueue(
                                ImageRequest.Builder(afterView.context).apply {
                                    data(bmp)
                                    target(
                                        afterView
                                    )
                                }.build()
                            )
                        val blurredView: ImageFilterView = fragment.binding.ifvAddedThumbnail2
                        Coil.imageLoader(blurredView.context)
                            .enqueue(
                                ImageRequest.Builder(blurredView.context).apply {
                                    data(bmp)
                                    target(
                                        blurredView
                                    )
                                    // The blur is applied to this thumbnail
                                    transformations(
                                        BlurTransformation(
                                            context,
                                            3f
                                        )
                                    )
                                }.build()
                            )
                    }
                } ?: BeforeAfterFailedCallback(fragment, beforeAfterSlider, 0).invoke()
                val layoutParams =
                    fragment.binding.beforeAfterSlider.layoutParams as LayoutParams
                // Limits the slider to ivBg's height as measured at this moment. requestLayout
                // below is needed for the new limit to be applied.
                layoutParams.matchConstraintMaxHeight =
                    (fragment.binding.ivBg.height)
                fragment.binding.beforeAfterSlider.requestLayout()
                Log.d(
                    TAG,
                    "width=${fragment.binding.beforeAfterSlider.width} \t height=${fragment.binding.beforeAfterSlider.height}"
                )
                Log.d(
                    TAG,
                    "width=${fragment.binding.ivBg.width} \t height=${fragment.binding.ivBg.height}"
                )


            } catch (e: Exception) {
                // Any exception thrown above ends in a failed_to_retrieve_images toast instead of
                // propagating, and the steps after this block still run.
                fragment.context?.getString(R.string.failed_to_retrieve_images)?.let {
                    fragment.showToast(
                        it
                    )
                }
            }
        }
        // These run whether loading succeeded or not, so the before/after labels and the compare
        // switch show up even after a failure toast.
        fragment.binding.beforeAfterSlider.tvAfter?.visibility = View.VISIBLE
        fragment.binding.beforeAfterSlider.tvBefore?.visibility = View.VISIBLE
        fragment.binding.switchCompare.visibility = View.VISIBLE

        // Counts as premium when isPremium is true or premiumState.d() returns anything other than
        // false, null included. Premium hides the toolbar and the premium badge; otherwise both
        // are shown.
        if (BillingManager.isPremium || BillingManager.premiumState
                .d() != false
        ) {
            fragment.binding.layoutToolbar.root.visibility = View.GONE
            fragment.binding.ivPremium.visibility = View.GONE
        } else {
            fragment.binding.layoutToolbar.root.visibility = View.VISIBLE
            fragment.binding.ivPremium.visibility = View.VISIBLE
        }

        fragment.binding.ifvAddedThumbnail.visibility = View.VISIBLE

        fragment.binding.ifvAddedThumbnail2.visibility = View.VISIBLE

        fragment.binding.ifvAddedThumbnail.visibility = View.VISIBLE
        fragment.binding.ifvAddedThumbnail2.visibility = View.VISIBLE
        fragment.context?.let { context ->

            if (enhanced && fragment.isFromCache) {
                // Only runs when selectedEnhanceId is set. The task runs in a new CoroutineScope
                // on Dispatchers.IO that belongs to neither the fragment nor the view model.
                fragment.imageViewModel.selectedEnhanceId?.let { id ->
                    CoroutineScope(Dispatchers.IO).launch(
                        block = addSecondEnhanceTask(
                            context = context,
                            param = id,
                            fragment = fragment
                        )
                    )
                }
            } else {
                // Runs in previewViewModel's scope, so clearing the view model cancels it. The
                // random argument is drawn from 0..10000 inclusive, and the Boolean is true for
                // non-premium users.
                fragment.originalImagePath?.let { path ->
                    fragment.previewViewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = { altAdLoadCoroutine(
                            fragment.previewViewModel,
                            context,
                            path,
                            fragment.enhancedImageUrl,
                            (0..10000).random().toLong(),
                            isPremiumUser(fragment.appContextHolder).not(),
                            PreviewFragmentCallback(fragment, 4)
                        ) }
                    )
                }
            }


        }


    }
}
