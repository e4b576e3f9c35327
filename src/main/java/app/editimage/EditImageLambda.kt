/*
 * Runs one of many numbered actions for the image-editing fragment through a single Function0, so
 * each instance is a parameterless callback whose work is fixed by screenMode when it is built.
 * Modes 0, 1, 2, 9, 10 and 13 build and return a binding, dialog or helper object. Modes 3 to 8,
 * 11 and 12 act on the screen (leaving it, applying a crop, rotating, opening the replace-image
 * dialog, toggling ad visibility, dismissing) and return Unit. Mode 14 and everything above it
 * return view model store, creation extras or factory in a repeating cycle. The crop and rotate
 * actions share the fragment's bitmap field, and each new result goes into imageViewModel before
 * the undo/redo controls are refreshed.
 */
package app.editimage

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.media.ExifInterface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.canhub.cropper.CropImageView
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import app.bitmap.AppContextHolder
import app.databinding.AdBannerBinding
import databinding.DialogImageSourceBinding
import databinding.FragmentEditImageBinding
import app.enhancer.dialog.ImageEnhanceDialog
import util.setDebouncedClickListener
import app.bitmap.rotateByOrientation
import app.bitmap.logValue
import app.bitmap.isNetworkAvailable
import utils.isPremiumUser
import views.ViewFinder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Holds the target fragment and the mode. Because the result type depends on the mode, a caller
 * that needs a typed value must cast what invoke returns.
 */
class EditImageLambda(
    private val fragment: EditImageFragment,
    val screenMode: Int
) : Function0<Any?> {
    /**
     * The body runs inside with(fragment), so names such as binding, bitmap, context and
     * exitDialog refer to the fragment's own members. The when expression yields the result for
     * every mode.
     */
    override fun invoke(): Any? {
        return with(fragment) {

            when (screenMode) {
                0 -> {
                    // Inflates the layout with no parent, so the new view is not attached to any
                    // container.
                    val view = layoutInflater.inflate(2131493128, null, false)

                    // finds a required child view or fails with its resource name
                    fun find(id: Int): View = ViewFinder.findChildViewById(id, view)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(id)
                        )

                    // Each find call throws as soon as a listed child is absent. A layout that
                    // lacks any of these views therefore fails here, before bind is reached.
                    val frameLayout = find(2131296423) as FrameLayout
                    val button = find(2131296600) as AppCompatButton
                    val applyLayout = find(2131296601) as LinearLayout
                    val childView = find(2131296589)
                    val constraintLayout1 = find(2131296687) as ConstraintLayout
                    val constraintLayout2 = find(2131296688) as ConstraintLayout
                    val constraintLayout3 = find(2131296689) as ConstraintLayout
                    val imageView1 = find(2131297255) as ImageView
                    val imageView2 = find(2131297259) as ImageView
                    find(2131297265) as ImageView
                    val ivCropWindow = find(2131297266) as CropImageView
                    find(2131297275) as ImageView
                    find(2131297276) as ImageView
                    val textView1 = find(2131297279) as TextView
                    val textView2 = find(2131297314) as TextView
                    val textView3 = find(2131297315) as TextView
                    val textView4 = find(2131297317) as TextView
                    val textView5 = find(2131297318) as TextView
                    find(2131297320) as LinearLayout
                    find(2131297323) as TextView
                    find(2131297604) as ConstraintLayout
                    val radioButton1 = find(2131297761) as RadioButton
                    val radioButton2 = find(2131297762) as RadioButton
                    val radioButton3 = find(2131297763) as RadioButton
                    val radioButton4 = find(2131297764) as RadioButton
                    val radioButton5 = find(2131297765) as RadioButton
                    val radioButton6 = find(2131297766) as RadioButton
                    val radioButton7 = find(2131297767) as RadioButton
                    val imageView3 = find(2131297775) as ImageView
                    val aspectGroup = find(2131297793) as RadioGroup
                    val scrollView = find(2131297922) as HorizontalScrollView
                    val textView6 = find(2131298026) as TextView
                    val textView7 = find(2131298050) as TextView
                    val textView8 = find(2131298051) as TextView
                    val imageView4 = find(2131298066) as ImageView

                    // The binding built on the inflated root is the result of mode 0.
                    FragmentEditImageBinding.bind(view as ConstraintLayout)
                }

                // Returns a new Dialog on the fragment's context, or null when the fragment has no
                // context.
                1 -> context?.let { Dialog(it) }

                2 -> AdBannerBinding.inflate(layoutInflater)

                3 -> {
                    // leave the edit screen only while it is still the current destination
                    try {
                        // If this lookup throws IllegalStateException, the exception is swallowed
                        // and the mode still returns Unit without navigating.
                        if (android.support.v4.media.session.a_2.j(this)
                                .g()?.h == R.id.editImageFragment
                        ) android.support.v4.media.session.a_2.j(this).m()
                    } catch (e: IllegalStateException) { }
                    Unit
                }

                4 -> {
                    EditImageFragment.handleBackPressed(this)
                    Unit
                }

                5 -> {
                    // Makes the done button clickable again whatever happens in the crop below.
                    binding.btnDone.isClickable = true

                    // The event name depends on the ads flag: "done_crop_btn" when ads are
                    // disabled, otherwise "crop_image_done". Both are logged only while an
                    // activity is attached.
                    if (mainActivity != null && mainActivity?.isAdsDisabled!!) {
                        if (activity != null) {
                            mainActivity?.logAnalyticsEvent("done_crop_btn", true)
                        }
                    } else {
                        if (activity != null) {
                            mainActivity?.logAnalyticsEvent("crop_image_done", true)
                        }
                    }


                    try {
                        Log.d("EditImageFragment", "applyCropping: ")
                        // Crop mode is cleared before the crop is read, so the fragment leaves
                        // crop mode even if the read below fails.
                        inCropMode = false
                        // The cropped result replaces the shared bitmap field. When it is null,
                        // the view and the history keep their previous image.
                        bitmap = binding.ivCropWindow.getCroppedImage()
                        if (bitmap != null) {
                            Log.d("EditImageFragment", "Image Edited in Crop Retrieved")
                            if (context != null) {
                                Log.d("EditImageFragment", "Image Edited in Crop Updated!!!")
                                // The aspect ratio and crop rectangle are reset before the cropped
                                // bitmap is shown. The crop view then starts fresh on the result
                                // instead of reusing the old selection.
                                binding.ivCropWindow.clearAspectRatio()
                                binding.ivCropWindow.resetCropRect()
                                binding.ivCropWindow.setImageBitmap(bitmap)

                                bitmap?.let {
                                    // Adds the crop to the view model's history, then refreshes
                                    // the undo/redo controls so they reflect the new entry.
                                    imageViewModel.addBitmap(it)
                                    updateUndoRedoUi()
                                }
                            }
                        } else {
                            Log.d("EditImageFragment", "Image Edited in Crop Not Retrieved [null]")
                        }
                    } catch (e: NullPointerException) {
                        Log.d("EditImageFragment", "applyCropping: $e")
                    } catch (e: Exception) {
                        Log.d("EditImageFragment", "applyCropping: $e")
                    }

                    // Clears the selected crop option and refreshes the screen. This runs on every
                    // path, even when the crop was not applied.
                    binding.rgCropOptions.clearCheck()
                    updateUi()
                    Unit
                }

                6 -> {
                    // Uses the same ads-flag split as the crop action: "rotate_colorize" when ads
                    // are disabled, otherwise "rotate_image".
                    if (mainActivity != null && mainActivity?.isAdsDisabled!!) {
                        if (activity != null) {
                            mainActivity?.logAnalyticsEvent("rotate_colorize", true)
                        }
                    } else {
                        if (activity != null) {
                            mainActivity?.logAnalyticsEvent("rotate_image", true)
                        }
                    }

                    try {


                        // Runs only when an image is loaded. With a null bitmap the mode does
                        // nothing beyond the analytics event.
                        bitmap?.let {
                            // Stays 0 if the read below throws IOException, and that value falls
                            // into the else branch.
                            var orientation = 0
                            try {
                                val bs = ByteArrayOutputStream()
                                // Writes the current bitmap to JPEG at full quality in memory so
                                // that ExifInterface can read it back from a stream.
                                it.compress(
                                    Bitmap.CompressFormat.JPEG, 100, bs
                                )
                                val inStream = ByteArrayInputStream(bs.toByteArray())
                                val exifInterface = ExifInterface(inStream)
                                orientation = exifInterface.getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
                                )
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                            Log.d("EditImageFragment", "Orientation Before: $orientation")

                            // picks the next orientation in the 1 -> 6 -> 3 -> 8 -> 1 cycle
                            when (orientation) {
                                // Under the library's constants, ROTATE_90 is 6, ROTATE_180 is 3,
                                // ROTATE_270 is 8 and NORMAL is 1. An image read as 6 is therefore
                                // passed 3, and one read as 3 is passed 8.
                                ExifInterface.ORIENTATION_ROTATE_90 -> {
                                    Log.d("EditImageFragment", "Orientation After: 3")
                                    bitmap = bitmap?.rotateByOrientation(3)
                                }

                                ExifInterface.ORIENTATION_ROTATE_180 -> {
                                    Log.d("EditImageFragment", "Orientation After: 8")
                                    bitmap = bitmap?.rotateByOrientation(8)
                                }

                                ExifInterface.ORIENTATION_ROTATE_270 -> {
                                    Log.d("EditImageFragment", "Orientation After: 1")
                                    bitmap = bitmap?.rotateByOrientation(1)
                                }

                                ExifInterface.ORIENTATION_NORMAL -> {
                                    Log.d("EditImageFragment", "Orientation After: 6")
                                    bitmap = bitmap?.rotateByOrientation(6)
                                }

                                else -> {
                                    Log.d("EditImageFragment", "Orientation After: 6")
                                    // Any other value, including 0 from a failed read, is handled
                                    // like NORMAL: ROTATE_90 (6) is passed to rotateByOrientation.
                                    bitmap = bitmap?.rotateByOrientation(ExifInterface.ORIENTATION_ROTATE_90)
                                }
                            }

                            // rotateByOrientation may leave bitmap null. In that case the view and the
                            // history keep their previous image.
                            if (bitmap != null) {
                                Log.d("EditImageFragment", "Image Edited in Rotate Retrieved")
                                if (context != null) {
                                    Log.d("EditImageFragment", "Image Edited in Rotate Updated!!!")
                                    // The rotated bitmap is shown in the crop view and then added
                                    // to the history. Each rotation becomes its own undo step.
                                    binding.ivCropWindow.setImageBitmap(bitmap)


                                    bitmap?.let {
                                        logValue("rotate changes saved", "EditImageFragment")
                                        imageViewModel.addBitmap(it)
                                        updateUndoRedoUi()
                                    }

                                }
                            }
                        }
                    } catch (e: Exception) {
                        // This catches failures from rotateByOrientation or from updating the view. An
                        // IOException from the EXIF read is already handled inside and never
                        // reaches here.
                        Log.d("EditImageFragment", "Orientation wasn't retrieved")
                        // Shows the generic error toast only while a context exists.
                        context?.getString(R.string.something_went_wrong)?.let {
                            showToast(
                                it
                            )
                        }
                    }
                    Unit
                }

                7 -> {
                    // Logs "replace_colorize" when ads are disabled, otherwise "replace_image",
                    // and only while an activity is attached.
                    if (mainActivity != null && mainActivity?.isAdsDisabled!!) {
                        if (activity != null) {
                            mainActivity?.logAnalyticsEvent("replace_colorize", true)
                        }
                    } else {
                        if (activity != null) {
                            mainActivity?.logAnalyticsEvent("replace_image", true)
                        }
                    }


                    // The dialog from mode 9 and the binding from mode 10 are used here. Both are
                    // null-checked through exitDialog?, so a missing dialog skips every dialog
                    // step.
                    exitDialog?.setContentView(imageSourceBinding.root)
                    exitDialog?.setCancelable(true)

                    (imageSourceBinding as DialogImageSourceBinding).apply {
                        // The cancel, camera and gallery listeners are attached only while an
                        // activity exists. Without one, the dialog is still shown but this call
                        // attaches no handlers.
                        val act = activity
                        if (act != null) {
                            btnCancel.setDebouncedClickListener {
                                exitDialog?.dismiss()
                            }
                            // Camera and gallery both use EditImageSourceAction with the same
                            // activity and fragment. They differ only in the last argument, 0 for
                            // camera and 1 for gallery.
                            cardCamera.setDebouncedClickListener(EditImageSourceAction(act, this@with, 0))
                            cardGallery.setDebouncedClickListener(EditImageSourceAction(act, this@with, 1))

                        }
                    }

                    // The window is sized after its content is set, making the dialog span the
                    // full width and fit its content's height.
                    exitDialog?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    exitDialog?.window?.let {
                        com.applovin.mediation.adapters.a_2.t(it, Color.TRANSPARENT)
                    }
                    // Shows the dialog after the content, listeners and layout are configured.
                    exitDialog?.show()
                    Unit
                }

                8 -> {
                    // Hands the whole step to the fragment's static helper.
                    EditImageFragment.prepareEditNavigation(this)
                    Unit
                }

                9 -> context?.let { Dialog(it) }

                10 -> DialogImageSourceBinding.inflate(layoutInflater)

                11 -> {
                    // the dialog's ads are shown only when online and not premium
                    context?.let { mContext ->
                        if (mContext.isNetworkAvailable() && !contextHolder.isPremiumUser()) {
                            // Works on the shared ImageEnhanceDialog.dialog only while it is
                            // showing. Nothing changes when there is no context, no dialog, no
                            // visible dialog or no nativeAdLayout in it.
                            ImageEnhanceDialog.dialog?.takeIf { it.isShowing }?.findViewById<ConstraintLayout?>(
                                com.gardevex.aiphotoenhancer.R.id.nativeAdLayout
                            )?.visibility = View.VISIBLE
                        } else {
                            ImageEnhanceDialog.dialog?.takeIf { it.isShowing }?.findViewById<ConstraintLayout?>(
                                com.gardevex.aiphotoenhancer.R.id.nativeAdLayout
                            )?.visibility = View.GONE
                        }
                    }
                    Unit
                }

                12 -> {
                    // Dismisses the dialog opened by mode 7. When exitDialog is null, nothing
                    // happens.
                    exitDialog?.dismiss()
                    Unit
                }

                // Builds the holder from the root view's context, so the binding must already
                // exist.
                13 -> AppContextHolder(binding.root.context)

                // producers for the activity-scoped view models
                14 -> requireActivity().viewModelStore

                // Modes 14 to 27 repeat the same three-step cycle five times: store, creation
                // extras, then factory. For example, 17 gives the store, 18 the extras and 19 the
                // factory. The else branch ends the fifth cycle and also answers every mode not
                // listed.
                15 -> requireActivity().defaultViewModelCreationExtras

                16 -> requireActivity().defaultViewModelProviderFactory

                17 -> requireActivity().viewModelStore

                18 -> requireActivity().defaultViewModelCreationExtras

                19 -> requireActivity().defaultViewModelProviderFactory

                20 -> requireActivity().viewModelStore

                21 -> requireActivity().defaultViewModelCreationExtras

                22 -> requireActivity().defaultViewModelProviderFactory

                23 -> requireActivity().viewModelStore

                24 -> requireActivity().defaultViewModelCreationExtras

                25 -> requireActivity().defaultViewModelProviderFactory

                26 -> requireActivity().viewModelStore

                27 -> requireActivity().defaultViewModelCreationExtras

                else -> requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
