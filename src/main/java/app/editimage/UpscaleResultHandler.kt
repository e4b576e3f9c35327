/*
 * Handles a successful upscale response. It logs a time-bucketed success event, closes
 * ProcessingDialog, stores the result on the fragment, copies the path and result into imageVm,
 * then navigates with the processed path. The path given to imageVm is read from pathRef when the
 * handler runs, so it is whatever the caller last stored there, while the navigation bundle uses
 * file's absolute path.
 */
package app.editimage

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import app.bitmap.getResponseTimeBucket
import dialogs.ProcessingDialog
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * pathRef is a Kotlin runtime boxed reference shared with the caller; its element is read on
 * invocation, not at construction.
 */
class UpscaleResultHandler(
    private val fragment: EditImageFragment,
    private val timestamp: Long,
    private val activity: FragmentActivity,
    private val file: File,
    private val pathRef: Ref.ObjectRef<String>
) : Function1<UpscaledImage, Unit> {

    override fun invoke(image: UpscaledImage) {
        fragment.run {
            val timeBucket = getResponseTimeBucket(timestamp)
            fragment.mainActivity8?.logAnalyticsEvent("enhance_api_success_$timeBucket",true)

            logValue("dismiss enhance dialog called", "EditImageFragment")
            // The qualified this selects the constructor's activity, because inside fragment.run a
            // bare activity would resolve to the fragment's own.
            if (!this@UpscaleResultHandler.activity.isFinishing && !this@UpscaleResultHandler.activity.isDestroyed) {
                ProcessingDialog.dialog?.dismiss()
                ProcessingDialog.dialog = null
            }

            upscaledImage = image
            processedImagePath = file.absoluteFile.toString()

            fragment.mainActivity8?.logAnalyticsEvent("enhance_image_done",true)

            // Any IllegalStateException here is caught, leaving upscaledImage and
            // processedImagePath set on the fragment without navigating.
            try {
                imageVm.imagePath = pathRef.element
                imageVm.upscaledImage = upscaledImage

                navigateToFragment(R.id.action_editToEnhance,R.id.action_edittoRestoration2, bundleOf(
                    "originalImage" to processedImagePath
                ))
            } catch (e: IllegalStateException) {
            }
        }
    }
}
