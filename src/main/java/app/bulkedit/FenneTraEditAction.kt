/*
 * Bundles the bulk-edit screen's zero-argument callbacks into one function object whose invoke()
 * picks its behaviour from the caseIndex given at construction. Click listeners, adapter
 * callbacks, ViewModel lookups and the layout binding are each a FenneTraEditAction with a
 * different number. Every branch reads or writes state on the shared fragment, such as its
 * binding, editViewModel, bulkViewModel and result launchers, so a branch works only once the
 * fragment holds what that branch touches. Branches can chain: case 2 builds a case-1 instance as
 * a dialog step. Side-effect branches return Unit, while lookup and factory branches return the
 * object they build.
 */
package app.bulkedit

import android.content.Intent
import android.media.ExifInterface
import android.os.Build
import android.view.View
import android.view.ViewStub
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bulkedit.adapter.BulkEditAdapter
import app.bulkedit.adapter.ImageProcessingAdapter
import app.bulkedit.adapter.ModeAdapter
import app.bitmap.getExifOrientation
import app.bitmap.logValue
import app.ui.util.AppUtils.rotateBitmap
import app.prefs.AppContextHolder
import app.core.MultiDelegate
import app.databinding.MainEditorBinding
import app.delegate.ActivityCallback
import app.dialog.LoadingDialog
import app.dispatch2.DelegatingHandler
import app.enhancer.dialog.DismissDialogAction
import app.enhancer.dialog.ProceedDismissListener
import app.monitor.MonitorInfo
import fennetra.FenneTraState
import app.ui.util.DebouncedClickListener
import com.canhub.cropper.CropImageView
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance per action: caseIndex is fixed when the object is built and chooses the branch that
 * every invoke() call runs, so the same object can be reused as a listener and acts the same way
 * each time.
 */
class FenneTraEditAction(
    val fragment: FenneTraEditFragment,
    val caseIndex: Int
) : Lambda<Any>(0), Function0<Any> {

    // Looks up a child view and fails with its resource name when the layout lacks it
    private fun requireChildView(root: View, id: Int): View {
        // getResourceName is reached only when the lookup returns null, so the message names the
        // missing view. Found views are returned uncast; each caller casts to the type it expects
        // and fails with ClassCastException on a mismatch.
        return root.findViewById<android.view.View>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

    override fun invoke(): Any {
        // Indices without a branch fall through to else, which only logs, so caller numbers and
        // branches must be kept in step when cases are added or renumbered.
        return when (caseIndex) {
            27 -> {
                logValue("view null", fragment.TAG)
                Unit
            }
            // Cases 18 to 26 repeat one triple three times: each returns the hosting activity's
            // default ViewModel factory, creation extras or ViewModelStore. requireActivity throws
            // when the fragment is detached, so these must run only while it is attached.
            26 -> fragment.requireActivity().defaultViewModelProviderFactory
            25 -> fragment.requireActivity().defaultViewModelCreationExtras
            24 -> fragment.requireActivity().viewModelStore
            23 -> fragment.requireActivity().defaultViewModelProviderFactory
            22 -> fragment.requireActivity().defaultViewModelCreationExtras
            21 -> fragment.requireActivity().viewModelStore
            20 -> fragment.requireActivity().defaultViewModelProviderFactory
            19 -> fragment.requireActivity().defaultViewModelCreationExtras
            18 -> fragment.requireActivity().viewModelStore
            // Wraps the context of the binding's root view, so the fragment's binding must already
            // exist.
            17 -> AppContextHolder(fragment.binding.root.context)
            16 -> {
                // Case 5 does the same; both only set the flag on the edit view model, and any
                // reaction belongs to whatever reads isFinished.
                fragment.editViewModel.isFinished = true
                Unit
            }
            15 -> {
                // Cases 13 to 15 build list adapters, each given a callback object made from the
                // fragment and a fixed number; that number selects the callback's behaviour inside
                // its own class.
                BulkEditAdapter(fragment.getContext(), MultiDelegate(
                    fragment,
                    17
                ))
            }
            14 -> {
                ModeAdapter(DelegatingHandler(fragment, 11))
            }
            13 -> {
                ImageProcessingAdapter(fragment.getContext(), fragment, ActivityCallback(fragment, 14))
            }
            12 -> {
                val activity = fragment.mainActivity
                if (activity != null) {
                    activity.logAnalyticsEvent("crop_image_bulk_enhance_edit", true)
                }
                if (fragment.getContext() != null) {
                    try {
                        // The preview runs in a new Main-dispatcher scope that is not tied to the
                        // fragment's lifecycle. The try only catches errors raised while
                        // launching, not ones thrown inside the coroutine.
                        CoroutineScope(Dispatchers.Main).launch { showCurrentPreview(fragment) }
                    } catch (e: Exception) {
                        // A failed preview launch does not block entering crop mode
                    }
                }
                // isProcessing is set on entering crop mode and cleared by case 6 when the crop is
                // applied. The crop view's own rotation is copied from its rotatedDegrees, e.g. 90
                // degrees gives a rotation of 90f.
                fragment.editViewModel.isProcessing = true
                fragment.binding.cropView.rotation = fragment.binding.cropView.rotatedDegrees.toFloat()
                fragment.updateCropModeUi()
                Unit
            }
            11 -> {
                val activity = fragment.mainActivity
                if (activity != null) {
                    activity.logAnalyticsEvent("replace_image_bulk_enhance_edit", true)
                }
                // Case 8 sets this flag to false before the same picker call, so the replace path
                // and the add path reach launchMediaPicker with opposite values of isRunning.
                fragment.editViewModel.isRunning = true
                fragment.launchMediaPicker()
                Unit
            }
            10 -> {
                val activity = fragment.mainActivity
                if (activity != null) {
                    activity.logAnalyticsEvent("rotate_image_bulk_enhance_edit", true)
                }
                val tag: String = fragment.TAG
                // The image acted on is whichever page the pager shows; that index is used both to
                // read and to replace the bitmap.
                val currentIndex: Int = fragment.binding.pager.currentItem
                try {
                    // Any exception from reading, rotating or replacing the bitmap, including a
                    // bad index, is caught below and shown as a toast instead of ending the
                    // screen.
                    if (fragment.editViewModel.bitmaps[currentIndex] != null) {
                        val viewModel = fragment.editViewModel
                        logValue("getSelectedImageOrientation: $currentIndex", viewModel.tag)
                        val selected = viewModel.bitmaps[currentIndex]
                        val orientation: Int? = if (selected != null) getExifOrientation(selected) else null
                        logValue("Orientation Before: $orientation", tag)
                        if (orientation != null) {
                            // Each press advances the orientation by a quarter turn
                            val degree: Int = when (orientation) {
                                // Traced with the ExifInterface constants, NORMAL goes to
                                // ROTATE_90, then ROTATE_180, ROTATE_270 and back to NORMAL.
                                // Flipped, transposed or undefined orientations restart at
                                // ROTATE_90. The chosen constant, not a count of degrees, is what
                                // rotateBitmap receives.
                                ExifInterface.ORIENTATION_NORMAL -> ExifInterface.ORIENTATION_ROTATE_90
                                ExifInterface.ORIENTATION_ROTATE_180 -> ExifInterface.ORIENTATION_ROTATE_270
                                ExifInterface.ORIENTATION_ROTATE_90 -> ExifInterface.ORIENTATION_ROTATE_180
                                ExifInterface.ORIENTATION_ROTATE_270 -> ExifInterface.ORIENTATION_NORMAL
                                else -> ExifInterface.ORIENTATION_ROTATE_90
                            }
                            val editViewModel = fragment.editViewModel
                            val bitmap = fragment.editViewModel.bitmaps[currentIndex]
                            // The rotated copy is stored at the same index, so the list keeps its
                            // order and size.
                            editViewModel.replaceBitmap(
                                rotateBitmap(bitmap, degree),
                                currentIndex
                            )
                            // onImageSelected runs only if a bitmap is still stored at that index
                            // after the replace.
                            if (fragment.editViewModel.bitmaps[currentIndex] != null) {
                                fragment.onImageSelected(currentIndex)
                            }
                        } else {
                            logValue("Orientation wasn't retrieved", tag)
                        }
                    }
                } catch (e: Exception) {
                    val context = fragment.context
                    if (context != null) {
                        // The message comes from a string resource, and no toast appears if the
                        // fragment has already lost its context.
                        val string: String = context.getString(2131952318)
                        fragment.showToast(string)
                    }
                }
                Unit
            }
            9 -> {
                FenneTraEditFragment.handleBackPressed(fragment)
                Unit
            }
            8 -> {
                // The total is capped at ten images, and the remaining room decides which picker
                // is used. With 7 images the room is 3: on API 29 or lower a multi-select
                // GET_CONTENT intent goes to galleryLauncher, and above that permissionLauncher
                // receives 3. With 9 images above API 29 the room is 1, so the single media picker
                // opens instead.
                val size: Int = fragment.editViewModel.bitmaps.size
                val tag: String = fragment.TAG
                if (size < 10) {
                    var i: Int = 10 - fragment.editViewModel.bitmaps.size
                    if (i > 0) {
                        if (Build.VERSION.SDK_INT <= 29) {
                            // The room is computed again before launching; each nested check
                            // repeats the outer one and ends in the same log when no room is left.
                            i = 10 - fragment.editViewModel.bitmaps.size
                            if (i > 0) {
                                val intent = Intent(Intent.ACTION_GET_CONTENT)
                                intent.setType("image/*")
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                                fragment.galleryLauncher.launch(intent)
                            } else {
                                logValue("Max image limit reached.", tag)
                            }
                        } else if (10 - fragment.editViewModel.bitmaps.size == 1) {
                            fragment.editViewModel.isRunning = false
                            fragment.launchMediaPicker()
                        } else {
                            val limit = 10 - fragment.editViewModel.bitmaps.size
                            // The launcher's input is the number of images that may still be
                            // added.
                            fragment.permissionLauncher.launch(limit)
                        }
                    } else {
                        logValue("Max image limit reached.", tag)
                    }
                } else {
                    logValue("Limit reached", tag)
                }
                Unit
            }
            7 -> {
                val activity = fragment.mainActivity
                if (activity != null) {
                    activity.logAnalyticsEvent("change_mode_bulk_enhance_edit", true)
                }
                // The mode is toggled first, then the processing UI follows the upload flag: while
                // an upload is in progress the discard dialog is shown and the processing state
                // stays on.
                fragment.toggleEditMode()
                if (fragment.editViewModel.isUploading) {
                    fragment.showDiscardDialog()
                    fragment.updateProcessingUi(true)
                } else {
                    fragment.updateProcessingUi(false)
                }
                Unit
            }
            6 -> {
                val activity = fragment.mainActivity
                if (activity != null) {
                    activity.logAnalyticsEvent("crop_image_done_bulk_enhance_edit", true)
                }
                // Applying a crop replaces the bitmap on the current page with the cropped result.
                val tag: String = fragment.TAG
                val binding = fragment.binding
                try {
                    logValue("applyCropping: ", tag)
                    val pager = binding.pager
                    val cropView: CropImageView = binding.cropView
                    try {
                        val currentIndex: Int = pager.currentItem
                        fragment.editViewModel.isProcessing = false
                        // getCroppedImage can return null; the !! then throws a
                        // NullPointerException that the inner catch logs. In that case the stored
                        // bitmap stays unchanged, while isProcessing has already been cleared.
                        fragment.editViewModel.replaceBitmap(cropView.getCroppedImage()!!, currentIndex)
                        if (fragment.editViewModel.bitmaps[currentIndex] != null) {
                            // After a successful replace the crop view is reset and given the new
                            // bitmap, so a second crop starts from the cropped result with a fresh
                            // rectangle and free aspect ratio.
                            cropView.clearAspectRatio()
                            cropView.resetCropRect()
                            cropView.setImageBitmap(fragment.editViewModel.bitmaps[currentIndex])
                            fragment.onImageSelected(currentIndex)
                        } else {
                            logValue("Image Edited in Crop Not Retrieved [null]", tag)
                        }
                    } catch (e: NullPointerException) {
                        logValue(e, tag)
                    } catch (e: Exception) {
                        logValue(e, tag)
                    }
                } catch (e: NullPointerException) {
                    logValue(e, tag)
                } catch (e: Exception) {
                    logValue(e, tag)
                }
                // These run whether or not cropping succeeded, so the radio selection is cleared
                // and the crop UI is refreshed on every path.
                binding.radioGroup.clearCheck()
                fragment.updateCropModeUi()
                Unit
            }
            5 -> {
                fragment.editViewModel.isFinished = true
                Unit
            }
            4 -> {
                logValue("displayAllImages: View is Nulllllll!!!!!!!!!!!!!", fragment.TAG)
                Unit
            }
            3 -> {
                logValue("view is null", fragment.TAG)
                Unit
            }
            2 -> {
                // Finishing the bulk edit: it returns without action if the fragment has no
                // activity or context.
                val activity = fragment.activity
                if (activity == null) {
                    return Unit
                }
                val context = fragment.context
                if (context == null) {
                    return Unit
                }
                val tag: String = fragment.TAG
                // Nothing proceeds until each loaded image has completed; with 4 bitmaps and a
                // completedCount of 3 this branch only logs.
                if (fragment.editViewModel.completedCount < fragment.editViewModel.bitmaps.size) {
                    logValue("Before all calls sent", tag)
                    return Unit
                }
                // With nothing selected, everything is saved: isSaveAll is set and BulkEditActions
                // case 0 runs in a Main-dispatcher coroutine. The launch needs the fragment's
                // view, so a missing view only logs.
                if (fragment.bulkViewModel.selectedCount == 0) {
                    val activity1 = fragment.activity
                    if (activity1 == null) {
                        return Unit
                    }
                    val context1 = fragment.context
                    if (context1 == null) {
                        return Unit
                    }
                    if (fragment.view == null) {
                        logValue("view is null", tag)
                        return Unit
                    }
                    com.mbridge.msdk.dycreator.baseview.a_2.c(fragment, "getViewLifecycleOwner(...)")
                        .launch(Dispatchers.Main) {
                            fragment.bulkViewModel.isSaveAll = true
                            BulkEditActions(fragment, activity1, context1, 0).invoke()
                        }
                } else {
                    // When images are selected but none has been saved, a toast blocks progress.
                    if (fragment.bulkViewModel.selectedCount != 0 &&
                        fragment.bulkViewModel.savedCount == 0
                    ) {
                        fragment.showToast("Save an image to proceed.")
                        return Unit
                    }
                    // If the selection covers every image in the gallery state, the save screen
                    // opens directly; otherwise a confirmation dialog comes first.
                    if ((fragment.galleryViewModelDelegate.value as FenneTraState).images().size == fragment.bulkViewModel.selectedCount) {
                        FenneTraEditFragment.navigateToSaveFragment(fragment)
                    } else {
                        // The dismiss listener receives three actions: case 1 of this class, which
                        // opens the save screen, BulkEditActions case 0, and a no-op.
                        // ProceedDismissListener decides which of them runs.
                        val dismiss = FenneTraEditAction(fragment, 1)
                        val next = BulkEditActions(fragment, activity, context, 0)
                        val cancel = NoOpAction.NOOP_ZERO
                        if (activity.isFinishing || activity.isDestroyed) {
                            return Unit
                        }
                        val dialog = LoadingDialog(context)
                        // The layout is inflated once, and each child is looked up so that a
                        // missing view fails here with its resource name. The content is then set
                        // again from the layout id, and the findViewById calls below search that
                        // last content.
                        val view: View = activity.layoutInflater.inflate(2131493100, null, false)
                        requireChildView(view, 2131296699) as ImageView
                        requireChildView(view, 2131296738) as TextView
                        requireChildView(view, 2131296739) as TextView
                        requireChildView(view, 2131296782) as TextView
                        requireChildView(view, 2131297992) as TextView
                        requireChildView(view, 2131298001)
                        dialog.setContentView(view as ConstraintLayout)
                        dialog.setContentView(2131493100)
                        dialog.setCancelable(true)
                        MonitorInfo.counter = 0
                        val closeBtn1: TextView? = dialog.findViewById(2131296739)
                        val closeBtn: TextView? = dialog.findViewById(2131296738)
                        val closeImg: ImageView? = dialog.findViewById(2131296699)
                        if (closeBtn1 != null) {
                            // Each close control gets its own DismissDialogAction index and is
                            // wrapped in a DebouncedClickListener with a 600 ms window.
                            closeBtn1.setOnClickListener(DebouncedClickListener(600L, DismissDialogAction(dialog, activity, 0)))
                        }
                        if (closeBtn != null) {
                            closeBtn.setOnClickListener(DebouncedClickListener(600L, DismissDialogAction(dialog, activity, 1)))
                        }
                        if (closeImg != null) {
                            closeImg.setOnClickListener(DebouncedClickListener(600L, DismissDialogAction(dialog, activity, 2)))
                        }
                        dialog.setOnDismissListener(ProceedDismissListener(dismiss, next, cancel))
                        val window = dialog.window
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and the
                        // transparent ColorDrawable lets the layout's own background show.
                        window?.setLayout(-1, -2)
                        val window1 = dialog.window
                        if (window1 != null) {
                            window1.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))
                        }
                        // The activity state is checked again just before show, because showing a
                        // dialog on a finishing or destroyed activity can throw a window error.
                        if (activity.isDestroyed || activity.isFinishing) {
                            return Unit
                        }
                        dialog.show()
                    }
                }
                Unit
            }
            1 -> {
                // Also used as the dismiss step of the dialog built in case 2.
                FenneTraEditFragment.navigateToSaveFragment(fragment)
                Unit
            }
            0 -> {
                // Inflated without a parent and not attached; the binding built from it is
                // returned to the caller.
                val root: View = fragment.layoutInflater.inflate(2131493124, null, false)
                // Views are looked up in layout order; a few are only checked for presence
                MainEditorBinding(
                    root as ConstraintLayout,
                    requireChildView(root, 2131296419) as ImageView,
                    requireChildView(root, 2131296420),
                    requireChildView(root, 2131296476) as ImageView,
                    requireChildView(root, 2131296578) as TextView,
                    requireChildView(root, 2131296580) as AppCompatButton,
                    requireChildView(root, 2131296581) as TextView,
                    requireChildView(root, 2131296587) as TextView,
                    requireChildView(root, 2131296671) as ImageView,
                    requireChildView(root, 2131296746) as ConstraintLayout,
                    run {
                        // Inside each run block only the last lookup becomes the constructor
                        // argument, but the first still throws if its view is missing.
                        requireChildView(root, 2131296747) as ImageView
                        requireChildView(root, 2131296749) as HorizontalScrollView
                    },
                    requireChildView(root, 2131296750) as TextView,
                    requireChildView(root, 2131296751) as CropImageView,
                    requireChildView(root, 2131296752) as LinearLayout,
                    requireChildView(root, 2131296799),
                    requireChildView(root, 2131296819) as LinearLayout,
                    requireChildView(root, 2131296984) as ViewPager2,
                    requireChildView(root, 2131296997) as RecyclerView,
                    requireChildView(root, 2131296998) as RecyclerView,
                    requireChildView(root, 2131297631),
                    requireChildView(root, 2131297717),
                    requireChildView(root, 2131297753) as RadioGroup,
                    requireChildView(root, 2131297754) as RadioButton,
                    requireChildView(root, 2131297755) as RadioButton,
                    requireChildView(root, 2131297756) as RadioButton,
                    requireChildView(root, 2131297757) as RadioButton,
                    requireChildView(root, 2131297758) as RadioButton,
                    requireChildView(root, 2131297759) as RadioButton,
                    requireChildView(root, 2131297760) as RadioButton,
                    requireChildView(root, 2131297776) as ConstraintLayout,
                    run {
                        requireChildView(root, 2131297777) as ImageView
                        requireChildView(root, 2131297778) as TextView
                    },
                    requireChildView(root, 2131297798) as ConstraintLayout,
                    run {
                        requireChildView(root, 2131297799) as ImageView
                        requireChildView(root, 2131297800) as TextView
                    },
                    requireChildView(root, 2131297806) as AppCompatButton,
                    requireChildView(root, 2131297923) as TextView,
                    requireChildView(root, 2131297992) as TextView,
                    requireChildView(root, 2131298096) as ViewStub,
                    requireChildView(root, 2131298097) as ViewStub,
                    requireChildView(root, 2131298098) as ViewStub,
                    requireChildView(root, 2131298099) as ViewStub,
                    requireChildView(root, 2131298100) as ViewStub,
                    requireChildView(root, 2131298101) as ViewStub,
                    requireChildView(root, 2131298102) as ViewStub,
                    requireChildView(root, 2131298103) as ViewStub,
                    requireChildView(root, 2131298104) as ViewStub,
                    requireChildView(root, 2131298105) as ViewStub
                )
            }
            else -> {
                // Any index without its own branch only logs and returns Unit.
                logValue("view null!", fragment.TAG)
                Unit
            }
        }
    }
}
