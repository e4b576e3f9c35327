/*
 * Runs one of twenty-one actions for the background-remover edit screen, chosen by the integer id
 * given at construction. Any other id returns the fragment itself. Some ids act as lazy factories:
 * they build view bindings by hand, create dialogs, or return the activity's view-model store,
 * extras and factory. The others are click handlers for back, apply crop, rotate, replace image
 * and remove background. The crop and rotate handlers share the fragment's edit state
 * (currentBitmap, isCropping) and the image view model's history. When they produce a bitmap, they
 * add it to history and then call collectUndoRedoState. The replace-image handler wires the card's
 * close button to a new instance of this class with id 13, so dismissal runs through the same
 * dispatcher.
 */
package app.talnedor

import android.app.Dialog
import android.media.ExifInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads3.RewardedAdManager
import app.bitmap.getExifOrientation
import app.bitmap.isPremiumUser
import app.bitmap.logValue
import app.bitmap.rotateByOrientation
import app.callbacks.ResultCallback
import app.bitmap.AppContextHolder
import app.databinding.TalneDorEditBinding
import app.databinding.CardBinding
import app.databinding.DialogBinding
import app.databinding.FilterItemBinding
import utils.isInternetConnected
import app.ui.util.AppUtils.setDebouncedClickListener
import views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.canhub.cropper.CropImageView
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import kotlin.jvm.internal.Lambda

/**
 * The id is fixed at construction, so an instance always runs the same branch. The result is typed
 * Any? because branches return bindings, dialogs, view-model parts, the fragment or Unit.
 */
class TalneDorEditLambda(val fragment: TalneDorEditFragment, val id: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // Binds the edit layout by hand, reporting the first required view that is missing
                val root = fragment.layoutInflater.inflate(2131493122, null, false)
                // missingId is set before each lookup, so after a break it still holds the id of
                // the view that was not found; the first lookup uses this starting value.
                var missingId = 2131296394
                // The do/while(false) runs once and exists only as a break target. A full pass
                // returns from invoke, so reaching the throw below means some lookup returned
                // null.
                bind@ do {
                    val imageView1 = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: break@bind
                    missingId = 2131296423
                    val frameLayout = ViewFinder.findChildViewById(missingId, root) as FrameLayout? ?: break@bind
                    missingId = 2131296577
                    val textView1 = ViewFinder.findChildViewById(missingId, root) as TextView? ?: break@bind
                    missingId = 2131296600
                    val button = ViewFinder.findChildViewById(missingId, root) as AppCompatButton? ?: break@bind
                    missingId = 2131296687
                    val constraintLayout1 = ViewFinder.findChildViewById(missingId, root) as ConstraintLayout? ?: break@bind
                    missingId = 2131296688
                    val constraintLayout2 = ViewFinder.findChildViewById(missingId, root) as ConstraintLayout? ?: break@bind
                    missingId = 2131296689
                    val constraintLayout3 = ViewFinder.findChildViewById(missingId, root) as ConstraintLayout? ?: break@bind
                    missingId = 2131297259
                    val imageView2 = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: break@bind
                    missingId = 2131297265
                    // This lookup and the other unnamed ones below only check that the view
                    // exists; their results are not passed to the binding.
                    ViewFinder.findChildViewById(missingId, root) as ImageView? ?: break@bind
                    missingId = 2131297266
                    val ivCropWindow = ViewFinder.findChildViewById(missingId, root) as CropImageView? ?: break@bind
                    missingId = 2131297275
                    ViewFinder.findChildViewById(missingId, root) as ImageView? ?: break@bind
                    missingId = 2131297276
                    ViewFinder.findChildViewById(missingId, root) as ImageView? ?: break@bind
                    missingId = 2131297279
                    val textView2 = ViewFinder.findChildViewById(missingId, root) as TextView? ?: break@bind
                    missingId = 2131297320
                    ViewFinder.findChildViewById(missingId, root) as LinearLayout? ?: break@bind
                    missingId = 2131297323
                    ViewFinder.findChildViewById(missingId, root) as TextView? ?: break@bind
                    missingId = 2131297604
                    ViewFinder.findChildViewById(missingId, root) as ConstraintLayout? ?: break@bind
                    missingId = 2131297761
                    val radioButton1 = ViewFinder.findChildViewById(missingId, root) as RadioButton? ?: break@bind
                    missingId = 2131297762
                    val radioButton2 = ViewFinder.findChildViewById(missingId, root) as RadioButton? ?: break@bind
                    missingId = 2131297763
                    val radioButton3 = ViewFinder.findChildViewById(missingId, root) as RadioButton? ?: break@bind
                    missingId = 2131297764
                    val radioButton4 = ViewFinder.findChildViewById(missingId, root) as RadioButton? ?: break@bind
                    missingId = 2131297765
                    val radioButton5 = ViewFinder.findChildViewById(missingId, root) as RadioButton? ?: break@bind
                    missingId = 2131297766
                    val radioButton6 = ViewFinder.findChildViewById(missingId, root) as RadioButton? ?: break@bind
                    missingId = 2131297767
                    val radioButton7 = ViewFinder.findChildViewById(missingId, root) as RadioButton? ?: break@bind
                    missingId = 2131297775
                    val imageView3 = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: break@bind
                    missingId = 2131297793
                    val radioGroup = ViewFinder.findChildViewById(missingId, root) as RadioGroup? ?: break@bind
                    missingId = 2131297922
                    val scrollView = ViewFinder.findChildViewById(missingId, root) as HorizontalScrollView? ?: break@bind
                    missingId = 2131298026
                    val textView3 = ViewFinder.findChildViewById(missingId, root) as TextView? ?: break@bind
                    missingId = 2131298050
                    val textView4 = ViewFinder.findChildViewById(missingId, root) as TextView? ?: break@bind
                    missingId = 2131298051
                    val textView5 = ViewFinder.findChildViewById(missingId, root) as TextView? ?: break@bind
                    missingId = 2131298066
                    val imageView4 = ViewFinder.findChildViewById(missingId, root) as ImageView? ?: break@bind
                    // The constructor arguments are positional, so their order must match the
                    // binding's parameter order exactly.
                    return TalneDorEditBinding(
                        root as ConstraintLayout, imageView1, frameLayout, textView1,
                        button, constraintLayout1, constraintLayout2, constraintLayout3,
                        imageView2, ivCropWindow, textView2, radioButton1, radioButton2,
                        radioButton3, radioButton4, radioButton5, radioButton6,
                        radioButton7, imageView3, radioGroup, scrollView, textView3,
                        textView4, textView5, imageView4
                    )
                } while (false)
                // getResourceName turns the numeric id into its resource name, so the message
                // names the missing view rather than a bare number.
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            // The dialog is built on the context of the fragment's binding root, so getBinding
            // must already return a binding when this id runs.
            1 -> Dialog(fragment.getBinding().root.context)
            2 -> DialogBinding.inflate(fragment.layoutInflater)
            3 -> {
                try {
                    // The second call runs only when the first returns a non-null value matching
                    // R.id.talneDorFragment; an IllegalStateException from either call is
                    // swallowed and the action does nothing.
                    val currentDestination = android.support.v4.media.session.a_2.j(fragment).g()
                    if (currentDestination != null && currentDestination.h == R.id.talneDorFragment) {
                        android.support.v4.media.session.a_2.j(fragment).m()
                    }
                } catch (e: IllegalStateException) {
                }
                Unit
            }
            4 -> {
                // Back handling is delegated entirely to the fragment's static helper.
                TalneDorEditFragment.handleBackNavigation(fragment)
                Unit
            }
            5 -> {
                // Applies the crop. isCropping is set false first, then currentBitmap is replaced
                // by the crop window's result. If that result is null, currentBitmap becomes null
                // and nothing is added to history.
                fragment.mainActivity4?.logAnalyticsEvent("crop_image_done_bg_remover_edit", true)
                val cropTag = "applyCropping: "
                val tag = fragment.logTag
                val binding = fragment.getBinding()
                try {
                    logValue(cropTag, tag)
                    fragment.getEditState().isCropping = false
                    val cropWindow = binding.ivCropWindow
                    fragment.getEditState().currentBitmap = cropWindow.getCroppedImage()
                    if (fragment.getEditState().currentBitmap != null) {
                        logValue("Image Edited in Crop Retrieved", tag)
                        logValue("Image Edited in Crop Updated!!!", tag)
                        // The aspect ratio is cleared and the crop rectangle is reset before the
                        // cropped bitmap is loaded back into the same window.
                        cropWindow.clearAspectRatio()
                        cropWindow.resetCropRect()
                        cropWindow.setImageBitmap(fragment.getEditState().currentBitmap)
                        // The bitmap is added to history before collectUndoRedoState runs, so the
                        // undo/redo refresh sees the new entry.
                        fragment.getEditState().currentBitmap?.let { bitmap ->
                            fragment.getImageViewModel().addBitmap(bitmap)
                            fragment.collectUndoRedoState()
                        }
                    } else {
                        logValue("Image Edited in Crop Not Retrieved [null]", tag)
                    }
                } catch (e: NullPointerException) {
                    logValue(cropTag + e, tag)
                } catch (e: Exception) {
                    logValue(cropTag + e, tag)
                }
                // Runs whether or not the crop succeeded: the option group's selection is cleared
                // and the UI is refreshed.
                binding.group.clearCheck()
                fragment.updateUI()
                Unit
            }
            6 -> {
                // The orientation read from the current bitmap picks the next value in the cycle
                // NORMAL → 90 → 180 → 270 → NORMAL, and any other value goes to 90. For example, a
                // bitmap reporting ROTATE_180 is passed to rotateByOrientation with ROTATE_270.
                fragment.mainActivity4?.logAnalyticsEvent("rotate_image_bg_remover_edit", true)
                val rotateTag = "Orientation Before: "
                val tag = fragment.logTag
                try {
                    // With no current bitmap the branch does nothing at all, not even logging.
                    if (fragment.getEditState().currentBitmap != null) {
                        val orientation = fragment.getEditState().currentBitmap?.let { getExifOrientation(it) }
                        logValue("$rotateTag$orientation", tag)

                        if (orientation != null) {
                            when (orientation) {
                                ExifInterface.ORIENTATION_NORMAL -> {
                                    logValue("Orientation After: ${ExifInterface.ORIENTATION_ROTATE_90}", tag)
                                    fragment.getEditState().currentBitmap = fragment.getEditState().currentBitmap?.rotateByOrientation(ExifInterface.ORIENTATION_ROTATE_90)
                                }
                                ExifInterface.ORIENTATION_ROTATE_180 -> {
                                    logValue("Orientation After: ${ExifInterface.ORIENTATION_ROTATE_270}", tag)
                                    fragment.getEditState().currentBitmap = fragment.getEditState().currentBitmap?.rotateByOrientation(ExifInterface.ORIENTATION_ROTATE_270)
                                }
                                ExifInterface.ORIENTATION_ROTATE_90 -> {
                                    logValue("Orientation After: ${ExifInterface.ORIENTATION_ROTATE_180}", tag)
                                    fragment.getEditState().currentBitmap = fragment.getEditState().currentBitmap?.rotateByOrientation(ExifInterface.ORIENTATION_ROTATE_180)
                                }
                                ExifInterface.ORIENTATION_ROTATE_270 -> {
                                    logValue("Orientation After: ${ExifInterface.ORIENTATION_NORMAL}", tag)
                                    fragment.getEditState().currentBitmap = fragment.getEditState().currentBitmap?.rotateByOrientation(ExifInterface.ORIENTATION_NORMAL)
                                }
                                else -> {
                                    logValue("Orientation After: ${ExifInterface.ORIENTATION_ROTATE_90}", tag)
                                    fragment.getEditState().currentBitmap = fragment.getEditState().currentBitmap?.rotateByOrientation(ExifInterface.ORIENTATION_ROTATE_90)
                                }
                            }

                            // rotateByOrientation is called through ?., so a null result leaves
                            // currentBitmap null and skips the display and history updates.
                            if (fragment.getEditState().currentBitmap != null) {
                                logValue("Image Edited in Rotate Retrieved", tag)

                                // The crop window and history are updated only while the fragment
                                // has a context. Otherwise the rotated bitmap stays in edit state
                                // without being shown or recorded.
                                if (fragment.context != null) {
                                    logValue("Image Edited in Rotate Updated!!!", tag)
                                    fragment.getBinding().ivCropWindow.setImageBitmap(fragment.getEditState().currentBitmap)
                                    fragment.getEditState().currentBitmap?.let { bitmap ->
                                        logValue("rotate changes saved", tag)
                                        fragment.getImageViewModel().addBitmap(bitmap)
                                        fragment.collectUndoRedoState()
                                    }
                                }
                            }
                        } else {
                            logValue("Orientation wasn't retrieved", tag)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception both logs and shows a toast, whereas a null orientation above
                    // only logs.
                    logValue("Orientation wasn't retrieved", tag)
                    fragment.context?.getString(R.string.orientation_error_occurred)?.let { fragment.showToast(it) }
                }
                Unit
            }
            7 -> {
                // Fills the camera dialog with the card layout from pendingDialogLazy. Reading the
                // lazy value twice returns the same CardBinding instance, so the listeners attach
                // to the views that are shown.
                fragment.mainActivity4?.logAnalyticsEvent("replace_image_bg_remover_edit", true)
                fragment.getCameraDialog().setContentView((fragment.pendingDialogLazy.value as CardBinding).root)
                fragment.getCameraDialog().setCancelable(true)
                val cardBinding = fragment.pendingDialogLazy.value as CardBinding
                // Listeners are attached only when the fragment has an activity; the dialog is
                // sized and shown either way.
                fragment.activity?.let {
                    // The button dismisses the dialog through id 13 of this class. The title and
                    // description start image picking with PickImageAction modes 0 and 1.
                    cardBinding.button.setDebouncedClickListener(TalneDorEditLambda(fragment, 13))
                    cardBinding.title.setDebouncedClickListener(PickImageAction(it, fragment, 0))
                    cardBinding.description.setDebouncedClickListener(PickImageAction(it, fragment, 1))
                }
                // The dialog window takes the full width, with height wrapping its content.
                fragment.getCameraDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                fragment.getCameraDialog().window?.let { com.applovin.mediation.adapters.a_2.t(it, 0) }
                fragment.getCameraDialog().show()
                Unit
            }
            8 -> {
                val context = fragment.context
                if (context != null) {
                    // Without a context nothing happens; without a connection only the internet
                    // error toast is shown.
                    if (isInternetConnected(context)) {
                        fragment.mainActivity4?.logAnalyticsEvent("bg_remover_btn_on_edit", true)
                        val removeCallback = TalneDorCallback(fragment, 0)
                        fragment.activity?.let {
                            // Non-premium users go through a rewarded ad, with the remove callback
                            // wrapped in a ResultCallback and TalneDorCallback id 2 as the last
                            // argument.
                            if (!isPremiumUser(fragment.cancelBindingLazy.value as AppContextHolder)) {
                                RewardedAdManager.showRewardedAd(
                                    1,
                                    it,
                                    ResultCallback(fragment, removeCallback, it, 3)::invoke,
                                    TalneDorCallback(fragment, 2)
                                )
                            } else {
                                fragment.mainActivity4?.adLoadedStatus?.h(true)
                                // Premium users skip the ad and get the remove callback invoked
                                // directly with true.
                                removeCallback(true)
                            }
                        }
                    } else {
                        fragment.context?.getString(R.string.internet_error)?.let { fragment.showToast(it) }
                    }
                }
                Unit
            }
            // Ids 1, 9 and 11 each build a new Dialog on the same context, so every invocation
            // yields a separate instance.
            9 -> Dialog(fragment.getBinding().root.context)
            10 -> {
                // Binds the progress dialog layout by hand, reporting the first required view that is missing
                val root = fragment.layoutInflater.inflate(2131493103, null, false)
                // Uses the same missing-view pattern as id 0. Four views are looked up, the
                // animation view only checked for presence, and the other three go into a
                // FilterItemBinding.
                var missingId = 2131296648
                bind@ do {
                    val button = ViewFinder.findChildViewById(missingId, root) as AppCompatButton? ?: break@bind
                    missingId = 2131297008
                    val textView = ViewFinder.findChildViewById(missingId, root) as TextView? ?: break@bind
                    missingId = 2131297740
                    val imageFilterView = ViewFinder.findChildViewById(missingId, root) as ImageFilterView? ?: break@bind
                    missingId = 2131297849
                    ViewFinder.findChildViewById(missingId, root) as LottieAnimationView? ?: break@bind
                    return FilterItemBinding(root as ConstraintLayout, button, textView, imageFilterView)
                } while (false)
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            11 -> Dialog(fragment.getBinding().root.context)
            12 -> CardBinding.inflate(fragment.layoutInflater)
            13 -> {
                // Reached from the card button wired in id 7, and closes the shared camera dialog.
                fragment.getCameraDialog().dismiss()
                Unit
            }
            // Wraps the binding root's context, so the fragment's binding must exist when this id
            // runs.
            14 -> AppContextHolder(fragment.getBinding().root.context)
            // Ids 15–17 and 18–20 return the same three activity-scoped view-model parts. Both
            // sets resolve against the activity rather than the fragment, and requireActivity
            // throws if the fragment is not attached.
            15 -> fragment.requireActivity().viewModelStore
            16 -> fragment.requireActivity().defaultViewModelCreationExtras
            17 -> fragment.requireActivity().defaultViewModelProviderFactory
            18 -> fragment.requireActivity().viewModelStore
            19 -> fragment.requireActivity().defaultViewModelCreationExtras
            20 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
