/*
 * Handles one callback for TalneDorEditFragment according to the mode fixed at construction,
 * reading the argument as a Boolean in each branch. In mode 0, a true value takes the cropped
 * image from the crop view, stores it in the fragment's edit state, and writes it to a URI and a
 * file. It then shows a full-screen progress dialog and launches background removal in the view
 * model scope with success and error callbacks. Mode 1 opens the camera on true. Any other mode
 * logs and passes true to h on adLoadedStatus. croppedBitmap and savedUri are written here and
 * read back through getEditState() within the same call.
 */
package app.talnedor

import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.bitmap.clearImageCache
import app.bitmap.logValue
import app.bitmap.bitmapToUri
import app.callbacks.ResultCallback
import app.ui.callbacks.UiActionLambda
import app.ui.util.DebouncedClickListener
import app.util.FileUtil
import app.viewmodel.RemoveImageBgTask
import com.canhub.cropper.CropImageView
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalneDorCallback(
    private val fragment: TalneDorEditFragment,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * Every branch casts value to Boolean, so any other argument throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val adStatus = value as Boolean
                val fragTag = fragment.logTag

                if (adStatus) {
                    try {
                        // If the capture throws, croppedBitmap is cleared, and the null check
                        // below decides.
                        val screenshot = fragment.getBinding().ivCropWindow.getCroppedImage()
                        fragment.getEditState().croppedBitmap = screenshot
                    } catch (e: Exception) {
                        fragment.getEditState().croppedBitmap = null
                    }

                    if (fragment.getEditState().croppedBitmap != null) {
                        logValue("Final Edited Image Retrieved", fragTag)

                        // A fragment without a context or activity ends the callback here with no
                        // message, after croppedBitmap is already stored.
                        val ctx = fragment.context ?: return
                        val activity = fragment.activity ?: return

                        // Runs before bitmapToUri, so whatever it clears is cleared before the new
                        // image is written.
                        clearImageCache(ctx)

                        fragment.getEditState().savedUri =
                            fragment.getEditState().croppedBitmap?.let { bitmapToUri(ctx, it) }
                        // Stops here when bitmapToUri produced no URI, leaving savedUri null.
                        val uri = fragment.getEditState().savedUri ?: return

                        // When FileUtil finds no path, file is null. The edit image URI is still
                        // set below, but no dialog or removal request follows.
                        val file = FileUtil.getPathFromUri(ctx, uri)?.let { File(it) }

                        // Elements of the fragment's coroutine context take precedence over
                        // Dispatchers.Main in this combined context.
                        CoroutineScope(
                            Dispatchers.Main + fragment.coroutineContext
                        ).launch {
                            SetEditImageUriCoroutine(
                                fragment = fragment,
                                uri = uri
                            ).run()
                        }

                        if (file != null) {
                            fragment.getCropDialog().setContentView(fragment.getDialogBinding().root)
                            fragment.getCropDialog().setCancelable(false)

                            fragment.context?.let { context ->
                                CoroutineScope(Dispatchers.Main).launch {
                                    ShowProgressTask(
                                        fragment.getDialogBinding(),
                                        fragment,
                                        context,
                                        null
                                    ).invokeSuspend(Unit)
                                }

                                // The button runs UiActionLambda in mode 2, wrapped in
                                // DebouncedClickListener with a 600 ms argument.
                                fragment.getDialogBinding().button.setOnClickListener(
                                    DebouncedClickListener(
                                        600L,
                                        UiActionLambda(
                                            activity,
                                            fragment,
                                            context,
                                            2
                                        )
                                    )
                                )
                            }

                            fragment.getCropDialog().window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )

                            fragment.getCropDialog().window?.let {
                                com.applovin.mediation.adapters.a_2.t(
                                    it,
                                    android.graphics.Color.TRANSPARENT
                                )
                            }

                            // The dialog is shown only while the activity is alive, but the
                            // removal request below starts either way.
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                fragment.getCropDialog().show()
                            }

                            if (activity is MainActivity) {
                                activity.logAnalyticsEvent("bg_remover_api_call", true)
                                activity.logAnalyticsEvent("image_bg_remover_start", true)
                            }

                            // The view model here is getEditState(), the same object whose
                            // croppedBitmap and savedUri were set above.
                            val viewModel = fragment.getEditState()
                            val onSuccess = ResultCallback(
                                activity,
                                fragment,
                                file,
                                2
                            )
                            val onError = EnhanceErrorCallback(
                                activity,
                                fragment,
                                ctx
                            )
                            logValue("removeImageBg", viewModel.logTag)
                            // RemoveImageBgTask receives the file, with ResultCallback in mode 2
                            // for success and EnhanceErrorCallback for failure.
                            viewModel.viewModelScope.launch(
                                block = RemoveImageBgTask(
                                    file,
                                    onSuccess,
                                    onError
                                )
                            )
                        }
                    } else {
                        logValue("No Final Edited Image Retrieved!!!", fragTag)
                        fragment.showToast("No Image to Enhance!!!")
                    }
                } else {
                    // A false result from the ad callback is only logged.
                    logValue("showAd: callback false", fragTag)
                }
            }

            1 -> {
                val isCameraRequested = value as Boolean
                if (isCameraRequested) {
                    fragment.selectFromCamera(isCameraRequested)
                }
            }

            else -> {
                val callbackStatus = value as Boolean
                logValue("showAd: $callbackStatus", fragment.logTag)

                // The call is skipped if mainActivity4 or adLoadedStatus is null.
                fragment.mainActivity4?.adLoadedStatus?.h(true)
            }
        }
    }
}
