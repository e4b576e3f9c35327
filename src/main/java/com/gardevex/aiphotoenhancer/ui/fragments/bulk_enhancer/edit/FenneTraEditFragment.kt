/*
 * Runs the bulk editor screen, where the user adds images, crops, rotates or replaces them,
 * enhances them and saves the results. It owns a lazily inflated MainEditorBinding and two
 * ViewModels whose fields it reads and writes directly: editViewModel holds the bitmaps and the
 * mode flags (isProcessing for crop mode, isUploading, isCancelled, isRunning), and bulkViewModel
 * holds per-image save state and counters. onViewCreated sets the adapters, the page callback and
 * the click handlers, most of them numbered action objects; most UI updates launch a coroutine
 * only when a view exists, and otherwise they log and stop. Saving runs from handleEnhance through
 * a storage permission check to saveAllImages or saveIndividually, then to retrieveAndLoadImage,
 * which fetches the image off the main thread if needed before the save callback runs.
 * cancelEnhancement and onDestroy reset the shared save state, so the next run starts at index 0
 * with zero counters.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit

import app.bulkedit.adapter.BulkEditAdapter
import app.bulkedit.adapter.ImageProcessingAdapter
import app.bulkedit.adapter.ModeAdapter
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import app.navigation.callbacks.BackPressHandler
import app.navigation.callbacks.BaseFragment
import app.bulkedit.addUrisCoroutine
import app.bulkedit.addOrReplaceImageCoroutine
import app.bulkedit.applyEnhancedImage
import app.bulkedit.restoreUnsuccessfulImage
import app.bulkedit.updateNextButton
import app.bulkedit.SetImageStatusProcessing
import app.bulkedit.SetImageStatusCompleted
import app.bulkedit.SetImageStatusPending
import app.bulkedit.SetImageStatusFinished
import app.bulkedit.SaveUpscaledBitmap
import app.bulkedit.BulkRetryCallback
import app.bulkedit.ShowImageSavedMessage
import app.ads2.InterstitialAds
import app.prefs.AppContextHolder
import androidx.lifecycle.lifecycleScope
import app.bulkedit.BulkEditActions
import app.bulkedit.BulkEditLambda
import app.bulkedit.BulkEnhanceCallback
import app.bulkedit.FenneTraEditAction
import app.bulkedit.ClearSelectionAction
import app.bulkedit.ConfigureViewPager
import app.bulkedit.delayedDismissCoroutine
import app.bulkedit.displayAllImages
import app.bulkedit.ImagePickResultCallback
import app.bulkedit.NoOpAction
import app.bulkedit.PageSwipeTouchListener
import app.bulkedit.showCurrentPreview
import app.bulkedit.ResetAdapterAction
import app.bulkedit.applyEditMode
import app.bulkedit.TrimAndLoadAction
import app.bulkedit.updateEditorUi
import app.bulkedit.UpdateItemBitmap
import app.bulkedit.ViewPositionRefresher
import app.fennetra.FenneTraViewModel
import app.fennetra.FenneTraViewModel2
import app.fennetra.retrievingAndLoadingImages
import network.ApiClient
import fennetra.FenneTraState
import app.callbacks.ResultCallback
import com.facebook.appevents.g_2
import com.mbridge.msdk.dycreator.baseview.a_2
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.databinding.MainEditorBinding
import app.enhancer.dialog.ImageLimitDialog
import app.enhancer.dialog.LoadingDialog
import app.dialog.DialogManager
import app.photo.handlers.MultiActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.talnedor.CropRatioCheckListener
import app.bitmap.logValue
import pager.PageChangeCallback
import permission.PermissionCallback
import kotlinx.coroutines.sync.Mutex
import app.semaphore.SwitchCallback
import app.ui.util.AppUtils
import app.ui.util.DebouncedClickListener
import utils.PickMultipleImages
/**
 * Implements PermissionCallback because onViewCreated sets adHelper to this, so the permission
 * re-check in onResume calls back into onPermissionGranted or onPermissionDenied here.
 */
class FenneTraEditFragment : BaseFragment(), PermissionCallback {

    @JvmField val TAG = "FenneTraEditFragment"

    val bindingLazy = lazy(FenneTraEditAction(this, 17))

    /**
     * MainEditorBinding is inflated on the first access of binding, using the fragment's
     * layoutInflater, and then kept for the fragment instance; onCreateView returns this same root
     * each time it runs.
     */
    val bindingStubLazy = lazy { MainEditorBinding.inflate(layoutInflater) }
    val binding: MainEditorBinding by bindingStubLazy

    // ViewModel for common logic/data
    val editViewModel: FenneTraViewModel2 by g_2.i(
        this, FenneTraViewModel2::class,
        FenneTraEditAction(this, 18),
        FenneTraEditAction(this, 19),
        FenneTraEditAction(this, 20)
    )

    /**
     * This code reads and writes its images (with imageDownloaded and imageStatus), savedImages,
     * currentIndex, loadedCount, savedCount and the isSaveAll and isSaving flags;
     * cancelEnhancement and onDestroy reset all of them together.
     */
    val bulkViewModel: FenneTraViewModel by g_2.i(
        this, FenneTraViewModel::class,
        FenneTraEditAction(this, 21),
        FenneTraEditAction(this, 22),
        FenneTraEditAction(this, 23)
    )

    val galleryViewModelDelegate = g_2.i(
        this, FenneTraState::class,
        FenneTraEditAction(this, 24),
        FenneTraEditAction(this, 25),
        FenneTraEditAction(this, 26)
    )
    val galleryViewModel: FenneTraState by galleryViewModelDelegate

    /** The names the Enhance All step (MultiActionLambda case 20) reads the editor's state by. */
    val appViewModelLazy = lazy { AppContextHolder(requireContext()) }
    val resultsViewModelLazy get() = galleryViewModelDelegate
    /**
     * The function bulkViewModel() returns editViewModel, not the bulkViewModel property;
     * progressViewModel() returns that property.
     */
    fun progressViewModel() = bulkViewModel
    fun bulkViewModel() = editViewModel
    val logTag get() = TAG
    /**
     * Exposes mediaResultLauncher, the StartActivityForResult launcher, under the name the Enhance
     * All step uses.
     */
    val galleryLauncher get() = mediaResultLauncher

    fun setEnhancing(enhancing: Boolean) {
        editViewModel.isEnhancing = enhancing
    }

    fun openPremium(actionId: Int, source: String) = navigateToPremium(actionId, source)

    fun updateProcessingUi(visible: Boolean) = showLoadingDialog(visible)

    /** A single picked image: added, or replacing the shown one (isRunning). */
    fun handleErrorResult(uri: Uri?) {
        // A new CoroutineScope on Dispatchers.Main has no tie to the view lifecycle, so the add or
        // replace step keeps running even if the view is destroyed first.
        CoroutineScope(Dispatchers.Main).launch { addOrReplaceImageCoroutine(this@FenneTraEditFragment, uri) }
    }

    /** The edit tools are usable only outside the comparison mode. */
    fun updateEditControls(isEnabled: Boolean) {
        // Only isEnabled changes here; the visibility of these same views is set by
        // updateCropModeUi and toggleEditMode.
        binding.cropCL.isEnabled = isEnabled
        binding.rotateCL.isEnabled = isEnabled
        binding.replaceCL.isEnabled = isEnabled
        binding.btnEnhanceAll.isEnabled = isEnabled
    }

    /** Writes the image at index's upscaled bitmap to file (SaveUpscaledBitmap); null when it has none. */
    fun saveUpscaledBitmap(file: java.io.File, index: Int): Boolean? =
        SaveUpscaledBitmap(file, this, index, null).invokeSuspend(Unit) as Boolean?

    /** The "saved" state of the card at index (ShowImageSavedMessage). */
    fun showImageSavedMessage(index: Int, context: Context, activity: androidx.fragment.app.FragmentActivity) {
        ShowImageSavedMessage(index, context, activity, this, null).invokeSuspend(Unit)
    }

    /**
     * The interstitial shown after an image is saved; then the save is recorded (BulkRetryCallback's
     * save step: the path in galleryViewModel, savedCount, and the move on once all are saved).
     */
    fun showInterAd(position: Int) {
        logValue("showInterAd: $position", TAG)
        // With no attached activity nothing else runs, so BulkRetryCallback is never invoked for
        // this position.
        val act = activity ?: return
        // This save's path: the next save may overwrite savedMode while the ad shows.
        val path = savedMode
        // The ad is shown on the UI thread whichever thread calls showInterAd.
        act.runOnUiThread {
            InterstitialAds.showInterstitial(act, "YOUR_INTERSTITIAL_AD_UNIT_ID", false) { result ->
                logValue("showInterAd result: $result", TAG)
                // The save is recorded inside the ad's completion callback whatever result it
                // reports, because result is only logged; the flow goes on whether or not an ad
                // appeared.
                savedMode = path
                BulkRetryCallback(position, this, 3).invoke(null)
            }
        }
    }

    fun showMessage(text: String) = showToast(text)

    // Card states of one image, by index, as the enhance callbacks report them.
    fun markImageProcessing(index: Int) = runStatusTask { SetImageStatusProcessing(this, index, null).invokeSuspend(Unit) }
    fun markImageFailed(index: Int) = runStatusTask { SetImageStatusCompleted(this, index, null).invokeSuspend(Unit) }
    fun markReEnhancedImageProcessing(index: Int) = runStatusTask { SetImageStatusPending(this, index, null).invokeSuspend(Unit) }
    fun markReEnhancedImageFailed(index: Int) = runStatusTask { SetImageStatusFinished(this, index, null).invokeSuspend(Unit) }
    fun applyReEnhancedImage(index: Int) = applyEnhancedImage(index)
    fun restoreUnsuccessfulReEnhancedImage(index: Int) {
        // Unlike runStatusTask, this drops the restore without logging when there is no view.
        if (view != null) viewLifecycleOwner.lifecycleScope.launch { restoreUnsuccessfulImage(index) }
    }

    /**
     * Status updates launch on the view lifecycle scope, so they are cancelled with the view; with
     * no view the update is only logged and lost.
     */
    private fun runStatusTask(task: () -> Any?) {
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch { task() }
        } else {
            logValue("view is null", TAG)
        }
    }

    val coroutineScope = Mutex()
    override var mainActivity: MainActivity? = null

    companion object {
        /**
         * Static, so it is shared by all instances; onResume reads it once, clears it and then
         * re-applies the upload layout and view-mode stubs.
         */
        @JvmField
        var isEditModeActive = false

        @JvmStatic
        fun setStubVisibility(stub: ViewStub, visibility: Int) {
            // A stub with layoutResource 0 is skipped, since inflating it would throw.
            // ViewStub.setVisibility inflates a stub that has not been inflated yet when it is
            // given VISIBLE or INVISIBLE, but GONE leaves it uninflated.
            try {
                if (stub.layoutResource != 0) {
                    stub.setVisibility(visibility)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun refreshPreview(fragment: FenneTraEditFragment) {
            // Rebuilds the current preview only while a view exists; a detached fragment just
            // logs.
            if (fragment.view != null) {
                a_2.c(
                    fragment,
                    "getViewLifecycleOwner(...)"
                ).launch { showCurrentPreview(fragment) }
            } else {
                logValue("view null!", fragment.TAG)
            }
        }

        @JvmStatic
        fun refreshImageList(fragment: FenneTraEditFragment) {
            // Refreshes the editor UI through updateEditorUi when a view exists.
            if (fragment.view != null) {
                a_2.c(
                    fragment,
                    "getViewLifecycleOwner(...)"
                ).launch { fragment.updateEditorUi() }
            } else {
                FenneTraEditAction(fragment, 3)
            }
        }

        @JvmStatic
        fun handleEnhance(fragment: FenneTraEditFragment) {
            try {
                // Storage access is checked first; isSaveAll then picks batch saving over saving
                // the current image alone.
                if (fragment.hasStoragePermissions(false)) {
                    if (fragment.bulkViewModel.isSaveAll) {
                        fragment.saveAllImages()
                    } else {
                        fragment.saveIndividually()
                    }
                } else {
                    // Ensure the loading dialog is dismissed when permissions are denied
                    fragment.dismissProgressDialog()
                    // The allow-access dialog appears only while an activity is attached; without
                    // one, a denied permission just closes the loading dialog.
                    fragment.activity?.let { requireActivity ->
                        fragment.showAllowAccessDialog(
                            requireActivity,
                            BulkEnhanceCallback(fragment, 6)
                        )
                    }
                }
            } catch (th: Exception) {
                // Any exception from the permission check or the save start is logged and
                // swallowed, so back-press and button handlers never crash here.
                logValue("handleEnhance failed: $th", fragment.TAG)
            }
        }

        // Handle back press
        @JvmStatic
        fun handleBackPressed(fragment: FenneTraEditFragment) {
            // The analytics event is logged before any branch, even if the fragment has no
            // activity or context.
            val activity = fragment.mainActivity
            activity?.logAnalyticsEvent("going_back_from_bulk_enhance_edit_scn", true)

            // Back has three outcomes in priority order: leave crop mode if
            // editViewModel.isProcessing is set, otherwise toggle the DialogManager dialog with
            // the BulkEditActions step when isCancelled is set, otherwise toggle it with
            // ClearSelectionAction.
            fragment.activity?.let { act ->
                fragment.context?.let { ctx ->
                    if (fragment.editViewModel.isProcessing) {
                        // Exit crop mode
                        fragment.mainActivity?.logAnalyticsEvent("going_back_from_crop", true)
                        // isProcessing must be cleared before updateCropModeUi, which reads it to
                        // pick the non-crop layout.
                        fragment.editViewModel.isProcessing = false
                        fragment.binding.label4.setText(fragment.getString(R.string.ai_enhancing))
                        fragment.updateCropModeUi()
                    } else if (fragment.editViewModel.isCancelled) {

                        fragment.mainActivity?.logAnalyticsEvent("going_back_from_enhancement_bulk_edit", true)
                        val dialog = DialogManager.dialog
                        // A second back press while the dialog is showing dismisses it instead of
                        // opening another.
                        if (dialog != null && dialog.isShowing) {
                            DialogManager.dismiss(act)
                        } else {
                            DialogManager.show(
                                act,
                                ctx,
                                BulkEditActions(fragment, act, ctx, 1),
                                NoOpAction.NOOP_ONE
                            )
                        }
                    } else {
                        val dialog = DialogManager.dialog
                        if (dialog != null && dialog.isShowing) {
                            DialogManager.dismiss(act)
                        } else {
                            DialogManager.show(
                                act,
                                ctx,
                                ClearSelectionAction(fragment, ctx),
                                NoOpAction.NOOP_TWO
                            )
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun navigateToSaveFragment(fragment: FenneTraEditFragment) {
            // When a view exists, runs delayedDismissCoroutine for this fragment; otherwise it
            // only logs.
            logValue("navigateToSaveFragment:", fragment.TAG)
            if (fragment.view != null) {
                a_2.c(
                    fragment,
                    "getViewLifecycleOwner(...)"
                ).launch { delayedDismissCoroutine(fragment) }
            } else {
                logValue("view is null!", fragment.TAG)
            }
        }

        /** Set when a free user asked for Enhance All and was sent to the paywall. */
        @JvmField
        var premiumRequested = false

        // The names the helpers call these steps by.
        @JvmStatic
        fun handleEnhanceClick(fragment: FenneTraEditFragment) = handleEnhance(fragment)

        @JvmStatic
        fun startSaving(fragment: FenneTraEditFragment) = handleEnhance(fragment)

        /**
         * Cancels with silent false, so beyond the state reset it also hides the loading UI and
         * runs ResetAdapterAction.
         */
        @JvmStatic
        fun launchImageCheck(fragment: FenneTraEditFragment) = fragment.cancelEnhancement(false)

        @JvmStatic
        fun loadImage3(fragment: FenneTraEditFragment) = updateNextButton(fragment)

        @JvmStatic
        fun launchImageLoad(fragment: FenneTraEditFragment) = updateNextButton(fragment)

        @JvmStatic
        fun navigateTo2(fragment: FenneTraEditFragment) = navigateToSaveFragment(fragment)

        // Inflates the stub only when no view exists yet; returns null otherwise
        @JvmStatic
        fun inflateStubIfNeeded(fragment: FenneTraEditFragment, view: View?, stub: ViewStub): View? {
            // stub.inflate() swaps the stub in its parent for the inflated layout, so the same
            // stub cannot be inflated twice; a non-null view returns null with no inflation.
            return if (view == null) stub.inflate() else null
        }
    }

    /**
     * The three adapters are built on first access, which onViewCreated triggers when it attaches
     * them to pager, recyclerTwo and recycler.
     */
    val profileAdapterLazy = lazy {
        FenneTraEditAction(this, 15).invoke() as BulkEditAdapter
    }
    val tabAdapter: BulkEditAdapter by profileAdapterLazy

    val thumbnailAdapterLazy = lazy {
        FenneTraEditAction(this, 13).invoke() as ImageProcessingAdapter
    }
    val thumbnailAdapter: ImageProcessingAdapter by thumbnailAdapterLazy

    val modeAdapterLazy = lazy {
        FenneTraEditAction(this, 14).invoke() as ModeAdapter
    }
    val modeAdapter: ModeAdapter by modeAdapterLazy

    /**
     * The path of the last saved image; showInterAd copies it before the ad and writes it back
     * before recording the save.
     */
    var savedMode: String? = null

    var addNewView: View? = null
    var cropView: View? = null
    var replaceLayout: View? = null
    var rotateLayout: View? = null
    var textView4: View? = null
    var textView2: View? = null
    var textView3: View? = null

    var replaceView: View? = null
    var rotateView: View? = null

    var toolbarView: View? = null

    /**
     * Kept so onViewCreated can unregister the callback from an earlier view before registering a
     * new one.
     */
    private var pageChangeCallback: PageChangeCallback? = null

    /**
     * All three launchers are registered in property initializers, during construction, which
     * meets the Activity Result API rule that registration happen before the fragment is created.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ImagePickResultCallback(this, 0))

    val permissionLauncher = registerForActivityResult(PickMultipleImages(), ImagePickResultCallback(this, 1))

    val mediaResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickResultCallback(this, 2))

    /**
     * An empty list only logs. A pick that would push the total above 10 images goes through
     * ImageLimitDialog with TrimAndLoadAction; otherwise all URIs are added.
     */
    fun handleSelectedImages(list: List<Uri>) {
        if (list.isNotEmpty()) {
            val startIndex = editViewModel.bitmaps.size
            val newCount = list.size

            // For example, 7 loaded plus 5 picked is 12, which is over 10, so the dialog appears;
            // 7 plus 3 is exactly 10 and loads directly.
            if ((newCount + startIndex) > 10) {
                val mutableUris = list.toMutableList()
                activity
                    ?.let { activity ->
                        context?.let { notNullContext ->
                            ImageLimitDialog.show(
                                activity,
                                notNullContext,
                                TrimAndLoadAction(mutableUris, list, activity, notNullContext, this),
                                NoOpAction.NOOP_FOUR
                            )
                        }
                    }
                return
            }
            // Like handleErrorResult, the add runs on a fresh main-thread scope that is not tied
            // to the view.
            CoroutineScope(Dispatchers.Main).launch { addUrisCoroutine(this@FenneTraEditFragment, list) }
        } else {
            logValue("Pick multi image from Gallery: No media selected", TAG)
        }
    }

    /**
     * Resets enhancement and save state on both ViewModels; silent false also hides the loading UI
     * and resets the adapters when a view exists.
     */
    fun cancelEnhancement(silent: Boolean) {

        logValue("onCancelEnhancement: ", TAG)
        // ApiClient.isCancelled is set from a launched IO coroutine, so it may change after the
        // synchronous resets below have already finished.
        editViewModel.viewModelScope.launch(Dispatchers.IO) { ApiClient.isCancelled = true }
        editViewModel.isRunning = false
        editViewModel.processedCount = 0
        editViewModel.pendingItems.clear()
        editViewModel.isCancelled = false
        val viewModel = bulkViewModel
        viewModel.images.clear()
        viewModel.savedImages.clear()
        viewModel.currentIndex = 0
        viewModel.loadedCount = 0
        viewModel.savedCount = 0
        viewModel.isSaveAll = false
        viewModel.isSaving = false

        // Silent callers get only the state reset, with no UI changes.
        if (!silent) {
            showLoadingDialog(visible = false)

            if (view != null) {
                a_2.c(
                    this,
                    "getViewLifecycleOwner(...)"
                ).launch(Dispatchers.Main) { ResetAdapterAction(this@FenneTraEditFragment, null).invokeSuspend(Unit) }
            } else {
                logValue("view is null", TAG)
            }
        }
    }

    /**
     * Opens the system photo picker for a single image only, with its result going to
     * ImagePickResultCallback case 0.
     */
    fun launchMediaPicker() {
        val type = ActivityResultContracts.PickVisualMedia.ImageOnly
        cropLauncher.launch(PickVisualMediaRequest(type))
    }

    fun retrieveAndLoadImage(
        activity: Activity,
        context: Context,
        index: Int,
        callback: (Boolean) -> Any?
    ) {
        // index must lie within bulkViewModel.images, or the list lookup throws before anything
        // runs.
        logValue("retrieveAndLoadImg: " + bulkViewModel.images[index].imageDownloaded, TAG)
        // An image already downloaded reports success at once, on the calling thread, with no
        // coroutine.
        if (bulkViewModel.images[index].imageDownloaded) {
            callback(true)
            return
        }

        val viewModel = bulkViewModel
        // Success and failure both reach callback; SwitchCallback casts its value to Boolean
        // before passing it on.
        val successDownload = ResultCallback(this, activity, callback)
        val onError = SwitchCallback(activity) { callback(it as Boolean) }
        val tag = viewModel.TAG
        logValue("retrievingAndLoadingImages", tag)
        try {
            // The fetch runs on Dispatchers.IO in a fresh scope; the catch covers only starting
            // the coroutine, not failures inside retrievingAndLoadingImages.
            CoroutineScope(Dispatchers.IO).launch(
                block = { viewModel.retrievingAndLoadingImages(index, context, successDownload, onError) }
            )
        } catch (e: Exception) {
            logValue("Error Retrieving And Loading Images $e", tag)
        }
    }

    fun saveIndividually() {
        // currentIndex is read once at entry, so every call made by saveAllImages's loop keeps its
        // own index even after the loop moves on.
        val index = bulkViewModel.currentIndex
        logValue("saveIndividually: " + bulkViewModel.images[index].imageDownloaded, TAG)

        // Retrieve context safely
        val context = context ?: return

        // Retrieve activity safely
        val activity = activity ?: return

        // In save-all mode the loading dialog is shown once by saveAllImages rather than once per
        // image.
        if (!bulkViewModel.isSaveAll) {
            LoadingDialog.show(
                activity,
                context,
                52
            )
        }

        val status = bulkViewModel.images[index].imageStatus
        // Only status 3 moves on to retrieval and saving; any other status is logged as not
        // enhanced and skipped.
        if (status == 3) {
            retrieveAndLoadImage(activity, context, index, BulkEditLambda(activity, context, this, index))
        } else {
            logValue("Image status not enhanced: " + bulkViewModel.images[index].imageStatus, TAG)
            // A skipped single save closes its own dialog; in save-all mode the dialog stays open
            // for the remaining images.
            if (!bulkViewModel.isSaveAll) {
                dismissProgressDialog()
            }
        }
    }

    fun saveAllImages() {

        val activity = activity ?: return
        val context = context ?: return

        LoadingDialog.show(
            activity,
            context,
            52
        )

        // Retrieve and save all images
        val size = bulkViewModel.images.size
        // Each iteration starts one save and returns before the fetch finishes; with 3 images the
        // saves start for indexes 0, 1 and 2, and currentIndex ends at 2.
        for (index in 0 until size) {
            bulkViewModel.currentIndex = index
            saveIndividually()
        }

        // 8 is View.GONE, so the save button disappears once all saves have started.
        binding.saveBtn.setVisibility(8)
    }

    fun observeViewModel() {
        // Runs updateEditorUi when a view exists; otherwise it only logs.
        if (view != null) {
            a_2.c(
                this,
                "getViewLifecycleOwner(...)"
            ).launch { updateEditorUi() }
        } else {
            logValue("view is null!", TAG)
        }
    }

    fun updateCropModeUi() {

        val b = binding

        // isProcessing marks crop mode: the editing tools, pager and add views are hidden, and the
        // crop bar, scroller and Done button are shown.
        if (this.editViewModel.isProcessing) {

            b.cropCL.setVisibility(8)
            b.rotateCL.setVisibility(8)
            b.replaceCL.setVisibility(8)
            b.btnEnhanceAll.setVisibility(8)
            b.pager.setVisibility(8)
            b.separator2.setVisibility(8)
            b.separator1.setVisibility(8)
            b.image.setVisibility(8)
            b.addNewV.setVisibility(8)
            b.divider.setVisibility(8)
            b.recyclerTwo.setVisibility(8)
            b.changeModeIV.setVisibility(8)

            // Crop options visible
            b.leftBar.setVisibility(0)
            b.scroller.setVisibility(0)
            b.btnDone.setVisibility(0)

            b.label4.setText(getString(R.string.done))
            val cropView = b.cropView
            // Both branches clear the aspect ratio, reset the crop rect and set maxConcurrent to
            // 1, which makes updateTabIcons highlight radio1.
            cropView.clearAspectRatio()
            cropView.resetCropRect()
            editViewModel.maxConcurrent = 1
            updateTabIcons()
            cropView.isShowCropOverlay = true

        } else {
            // Exit crop mode
            b.scroller.setVisibility(8)
            b.btnDone.setVisibility(8)
            // leftBar becomes INVISIBLE (4) rather than GONE, so it keeps its space in the layout.
            b.leftBar.setVisibility(4)

            // Main UI visible
            b.pager.setVisibility(0)
            b.separator2.setVisibility(0)
            b.separator1.setVisibility(0)

            // The add views go through updateAddButtons instead of being shown directly, so they
            // stay hidden at 10 images.
            updateAddButtons()
            b.recyclerTwo.setVisibility(0)
            b.btnEnhanceAll.setVisibility(0)
            b.cropCL.setVisibility(0)
            b.rotateCL.setVisibility(0)
            b.replaceCL.setVisibility(0)
            b.changeModeIV.setVisibility(0)

            b.label4.setText(getString(R.string.ai_enhancing))
            val cropView = b.cropView
            cropView.clearAspectRatio()
            cropView.resetCropRect()
            editViewModel.maxConcurrent = 1
            updateTabIcons()
            cropView.isShowCropOverlay = false
        }
    }

    fun showLoadingDialog(visible: Boolean) {
        // With both a view and a context, applyEditMode runs on the main dispatcher with the flag;
        // otherwise nothing is applied.
        if (view != null) {
            val context = context
            if (context != null) {
                a_2.c(
                    this,
                    "getViewLifecycleOwner(...)"
                ).launch(Dispatchers.Main) { applyEditMode(visible, context) }
                return
            }
        }
        FenneTraEditAction(this, 27)
    }

    fun onImageSelected(index: Int) {
        // Launches UpdateItemBitmap for the item at index; unlike its neighbours this call does
        // not check for a view first.
        a_2.c(
            this,
            "getViewLifecycleOwner(...)"
        ).launch { UpdateItemBitmap(this@FenneTraEditFragment, index, null).invokeSuspend(Unit) }
    }

    fun toggleEditMode() {
        if (view != null) {
            val bind = binding
            // isUploading is flipped on each call: true restores the pager, tools and add views
            // with the plus drawable and hides label3; false hides them, shows label3 and switches
            // to the done drawable.
            if (editViewModel.isUploading) {
                bind.changeModeIV.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.plus_background_drawable,
                        null
                    )
                )
                editViewModel.isUploading = false
                bind.separator2.setVisibility(0)
                bind.separator1.setVisibility(0)
                bind.pager.setVisibility(0)
                // The cap check in updateAddButtons also applies when leaving this mode.
                updateAddButtons()
                bind.recyclerTwo.setVisibility(0)
                bind.toolsLayout.setVisibility(0)
                bind.backIV.setVisibility(0)
                bind.label4.setVisibility(0)
                bind.label3.setVisibility(8)
                bind.changeModeIV.setVisibility(0)
            } else {
                bind.changeModeIV.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.done_background_drawable,
                        null
                    )
                )
                editViewModel.isUploading = true
                bind.separator2.setVisibility(8)
                bind.separator1.setVisibility(8)
                bind.pager.setVisibility(8)
                bind.image.setVisibility(8)
                bind.addNewV.setVisibility(8)
                bind.divider.setVisibility(8)
                bind.recyclerTwo.setVisibility(8)
                bind.toolsLayout.setVisibility(8)
                bind.backIV.setVisibility(0)
                bind.label4.setVisibility(0)
                bind.label3.setVisibility(0)
                bind.changeModeIV.setVisibility(0)
            }
        } else {
            FenneTraEditAction(this, 28)
        }
    }

    /**
     * All ten stubs are hidden first; when isReset is true, the stub matching the bitmap count is
     * then shown, so 4 bitmaps show viewMode4VS and false leaves all ten hidden.
     */
    fun setViewModeStubs(isReset: Boolean) {
        setStubVisibility(binding.viewModeVS, View.GONE)
        setStubVisibility(binding.viewMode2VS, View.GONE)
        setStubVisibility(binding.viewMode3VS, View.GONE)
        setStubVisibility(binding.viewMode4VS, View.GONE)
        setStubVisibility(binding.viewMode5VS, View.GONE)
        setStubVisibility(binding.viewMode6VS, View.GONE)
        setStubVisibility(binding.viewMode7VS, View.GONE)
        setStubVisibility(binding.viewMode8VS, View.GONE)
        setStubVisibility(binding.viewMode9VS, View.GONE)
        setStubVisibility(binding.viewMode10VS, View.GONE)
        // A count of 0 or above 10 matches the else branch, and no stub is shown.
        when (editViewModel.bitmaps.size) {
            1 -> {
                if (isReset) {
                    setStubVisibility(binding.viewModeVS, View.VISIBLE)
                }
            }
            2 -> {
                if (isReset) {
                    setStubVisibility(binding.viewMode2VS, View.VISIBLE)
                }
            }
            3 -> {
                if (isReset) {
                    setStubVisibility(binding.viewMode3VS, View.VISIBLE)
                }
            }
            4 -> {
                if (isReset) {
                    setStubVisibility(binding.viewMode4VS, View.VISIBLE)
                }
            }
            5 -> {
                if (isReset) {
                    setStubVisibility(binding.viewMode5VS, View.VISIBLE)
                }
            }
            6 -> {
                if (isReset) {
                    setStubVisibility(binding.viewMode6VS, View.VISIBLE)
                }
            }
            7 -> {
                if (isReset) {
                    setStubVisibility(binding.viewMode7VS, View.VISIBLE)
                }
            }
            8 -> {
                if (isReset) {
                    setStubVisibility(binding.viewMode8VS, View.VISIBLE)
                }
            }
            9 -> {
                if (isReset) {
                    setStubVisibility(binding.viewMode9VS, View.VISIBLE)
                }
            }
            10 -> {
                if (isReset) {
                    setStubVisibility(binding.viewMode10VS, View.VISIBLE)
                }
            }
            else -> {

            }
        }
    }

    /**
     * A loading dialog is shown before the save starts, then isSaveAll chooses the same path as
     * handleEnhance.
     */
    override fun onPermissionGranted() {
        logValue("OnPermissionGranted: ", TAG)
        context?.let { ctx ->
            activity?.let { act ->
                LoadingDialog.show(act, ctx, 52)
            }
        }
        if (bulkViewModel.isSaveAll)  {
            saveAllImages()
        } else {
            saveIndividually()
        }
    }

    override fun onPermissionDenied() {
        logValue("OnPermissionNotGranted: ", TAG)
        // Clearing both flags means the next save request starts without batch or in-progress
        // state.
        bulkViewModel.isSaveAll = false
        bulkViewModel.isSaving = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the root of the lazily built binding instead of inflating with the given
        // inflater.
        return binding.root
    }

    override fun onDestroy() {

        // Resets the same bulkViewModel fields as cancelEnhancement, but does not touch
        // editViewModel or ApiClient.
        val viewModel = bulkViewModel
        viewModel.images.clear()
        viewModel.savedImages.clear()
        viewModel.currentIndex = 0
        viewModel.loadedCount = 0
        viewModel.savedCount = 0
        viewModel.isSaveAll = false
        viewModel.isSaving = false

        logValue("onDestroy:", TAG)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // A DialogManager dialog that is showing while an activity is attached is closed or
        // dropped when the screen pauses.
        val shownDialog = DialogManager.dialog
        if (shownDialog != null && shownDialog.isShowing) {
            activity?.let {
                logValue("discard dialog dismiss", "xgg")
                val dialog = DialogManager.dialog
                // dismiss is called only while the activity is neither destroyed nor finishing.
                if (dialog != null && dialog.isShowing && !it.isDestroyed && !it.isFinishing) {
                    DialogManager.dialog?.dismiss()
                }
                // The reference and dialogState are cleared even when dismiss was skipped, so the
                // next show starts fresh.
                DialogManager.dialog = null
                DialogManager.dialogState = 0
            }
        }
        // The loading dialog is closed on every pause as well.
        dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()

        activity?.window?.clearFlags(512)

        logValue("onResume: permission " + isLoaded, TAG)
        // isLoaded is consumed once: it is cleared, then storage access is checked again and the
        // result goes to adHelper's granted or denied callback.
        if (isLoaded) {
            isLoaded = false
            if (hasStoragePermissions(false)) {
                adHelper?.onPermissionGranted()
            } else {
                adHelper?.onPermissionDenied()
            }
        }
        if (isEditModeActive) {
            isEditModeActive = false
            // Clearing isUploading first makes toggleEditMode take its entering branch, which
            // hides the pager and tools and sets isUploading back to true; the stub for the
            // current image count is then shown.
            if (editViewModel.isUploading) {
                editViewModel.isUploading = false
                toggleEditMode()
                setViewModeStubs(true)
            } else {
                setViewModeStubs(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This hard cast requires the host to be MainActivity; any other host throws here.
        mainActivity = activity as MainActivity

        activity?.window?.clearFlags(512)

        // Makes this fragment the PermissionCallback that onResume notifies.
        adHelper = this
        (activity as? MainActivity)?.logAnalyticsEvent("edit_screen_open", true)

        val b = binding

        mainActivity?.logScreenView("bulk_enhancer_edit_fragment")
        mainActivity?.logAnalyticsEvent("bulk_enhancer_edit_screen", true)
        val backPressedCallback =
            BackPressHandler(this, 6)
        // The back callback is tied to viewLifecycleOwner, so it is removed with the view; any
        // failure to add it is ignored.
        try {
            activity?.onBackPressedDispatcher
                ?.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (unused: java.lang.Exception) {
        }

        a_2.c(
            this,
            "getViewLifecycleOwner(...)"
        ).launch { ConfigureViewPager(this@FenneTraEditFragment, null).invokeSuspend(Unit) }
        b.pager.setAdapter(tabAdapter)
        b.recyclerTwo.setAdapter(modeAdapter)
        b.recycler.setAdapter(thumbnailAdapter)

        b.cropView.isShowCropOverlay = false
        updateAddButtons()
        observeViewModel()

        // post queues ViewPositionRefresher on each separator's message queue, so it runs after
        // the current pass once the view is attached.
        b.separator2.post(
            ViewPositionRefresher(
                b,
                0
            )
        )
        b.separator1.post(
            ViewPositionRefresher(
                b,
                1
            )
        )
        // Touches on the pager go through PageSwipeTouchListener, which gets both the binding and
        // this fragment.
        b.pager.setOnTouchListener(PageSwipeTouchListener(b, this))

        // Set selected
        b.caption.setSelected(true)
        b.title2.setSelected(true)
        b.caption2.setSelected(true)
        b.saveBtn.setSelected(true)
        b.label3.setSelected(true)
        b.btnEnhanceAll.setClickable(true)

        // The page callback and every click handler are set only when both an activity and a
        // context are available.
        activity?.let { act ->
            context?.let { ctx ->
                pageChangeCallback?.let { b.pager.unregisterOnPageChangeCallback(it) }
                val callback = PageChangeCallback(1, this, b)
                pageChangeCallback = callback
                b.pager.registerOnPageChangeCallback(callback)
                AppUtils.setDebouncedClickListener(
                    b.addNewV,
                    { FenneTraEditAction(this, 8).invoke() }
                )
                AppUtils.setDebouncedClickListener(
                    b.btnEnhanceAll,
                    MultiActionLambda(
                        20,
                        act,
                        this
                    )
                )
                // The save button builds a DebouncedClickListener directly with 1200L, while the
                // other buttons go through AppUtils.setDebouncedClickListener.
                b.saveBtn.setOnClickListener(
                    DebouncedClickListener(
                        1200L,
                        BulkEditActions(this, act, ctx, 2)
                    )
                )
                AppUtils.setDebouncedClickListener(
                    b.btnCancelEnhancement,
                    BulkEditActions(this, act, ctx, 4)
                )
                AppUtils.setDebouncedClickListener(
                    b.backIV,
                    { FenneTraEditAction(this, 9).invoke() }
                )
                AppUtils.setDebouncedClickListener(
                    b.rotateCL,
                    { FenneTraEditAction(this, 10).invoke() }
                )
                AppUtils.setDebouncedClickListener(
                    b.replaceCL,
                    { FenneTraEditAction(this, 11).invoke() }
                )
                AppUtils.setDebouncedClickListener(
                    b.cropCL,
                    { FenneTraEditAction(this, 12).invoke() }
                )
                AppUtils.setDebouncedClickListener(
                    b.btnDone,
                    { FenneTraEditAction(this, 6).invoke() }
                )
                b.radioGroup.setOnCheckedChangeListener(
                    CropRatioCheckListener(this, 1)
                )
                AppUtils.setDebouncedClickListener(
                    b.changeModeIV,
                    { FenneTraEditAction(this, 7).invoke() }
                )
            }
        }
    }

    /**
     * The add button, its image and the divider are hidden once 10 or more bitmaps are loaded,
     * matching the limit in handleSelectedImages.
     */
    fun updateAddButtons() {
        val b = binding
        if (editViewModel.bitmaps.size >= 10) {
            b.addNewV.setVisibility(8)
            b.image.setVisibility(8)
            b.divider.setVisibility(8)
        } else {
            b.addNewV.setVisibility(0)
            b.image.setVisibility(0)
            b.divider.setVisibility(0)
        }
    }

    /**
     * Every radio is reset to its default icon and white text, then only the one matching
     * maxConcurrent gets its pink drawable and colour.
     */
    fun updateTabIcons() {
        val b = binding

        b.radio1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto, 0, 0)
        b.radio2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_skin_2, 0, 0)
        b.radio3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_denoise, 0, 0)
        b.radio4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lighting, 0, 0)
        b.radio5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cropping, 0, 0)
        b.radio6.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bg_replace, 0, 0)
        b.radio7.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_blur, 0, 0)

        b.radio1.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        b.radio2.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        b.radio3.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        b.radio4.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        b.radio5.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        b.radio6.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        b.radio7.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))

        val wColor = ResourcesCompat.getColor(resources, R.color.color_ed3273ff, null)

        // maxConcurrent 3 gives radio3 pink_oval and the pink text colour; a value outside 1 to 7
        // leaves every radio unhighlighted.
        when (editViewModel.maxConcurrent) {

            1 -> {
                b.radio1.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.pink_circle, 0, 0)
                b.radio1.setTextColor(wColor)
            }

            2 -> {
                b.radio2.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.pink_rect, 0, 0)
                b.radio2.setTextColor(wColor)
            }

            3 -> {
                b.radio3.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.pink_oval, 0, 0)
                b.radio3.setTextColor(wColor)
            }

            4 -> {
                b.radio4.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.pink_triangle, 0, 0)
                b.radio4.setTextColor(wColor)
            }

            5 -> {
                b.radio5.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.pink_rhombus, 0, 0)
                b.radio5.setTextColor(wColor)
            }

            6 -> {
                b.radio6.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.pink_hexagon, 0, 0)
                b.radio6.setTextColor(wColor)
            }

            7 -> {
                b.radio7.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.pink_pentagon, 0, 0)
                b.radio7.setTextColor(wColor)
            }
        }
    }

    /**
     * The dialog is dismissed only if it is showing and the activity is alive; with no activity
     * attached, nothing changes and the reference is kept.
     */
    fun dismissProgressDialog() {

        val loadingDialog = LoadingDialog.loadingDialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            activity?.let { nonNullActivity ->
                val loadingDialog = LoadingDialog.loadingDialog
                if (loadingDialog != null && loadingDialog.isShowing && !nonNullActivity.isDestroyed && !nonNullActivity.isFinishing) {
                    LoadingDialog.loadingDialog?.dismiss()
                }
                // The static reference is cleared even when dismiss was skipped, so later checks
                // see no dialog.
                LoadingDialog.loadingDialog = null
            }
        }
    }

    fun showDiscardDialog() {
        // When a view exists, launches displayAllImages on the fragment.
        if (view != null) {
            a_2.c(
                this,
                "getViewLifecycleOwner(...)"
            ).launch { displayAllImages() }
        } else {
            FenneTraEditAction(this, 4)
        }
    }

}
