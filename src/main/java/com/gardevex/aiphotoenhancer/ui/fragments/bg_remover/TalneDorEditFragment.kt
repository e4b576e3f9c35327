/*
 * Runs the editing screen that an image passes through before background removal. It takes an
 * image Uri from the fragment arguments, decodes it into the edit-state view model and hands first
 * display to a coroutine. Click listeners switch between crop mode and normal edit mode, and
 * updateUI redraws the controls from the isCropping flag. A replacement image comes either from
 * the camera, after a permission check and a FileProvider Uri in the cache, or from the system
 * document picker, with each result going to a ResultCallback. handleBackNavigation leaves crop
 * mode first, then dismisses the exit dialog, and otherwise builds and shows that dialog.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.bg_remover

import app.photo.handlers.MultiActionLambda
import app.ads3.RewardedAdManager
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.W_2
import androidx.lifecycle.lifecycleScope
import app.navigation.callbacks.BackPressHandler
import app.navigation.callbacks.BaseFragment
import app.billing.BillingManager
import app.talnedor.ApplyFirstImageCoroutine
import app.talnedor.TalneDorCallback
import app.talnedor.TalneDorEditLambda
import app.talnedor.TalneDorHistoryLambda
import app.talnedor.CoroutineErrorHandler
import app.talnedor.CropRatioCheckListener
import app.talnedor.ResultCallback
import app.talnedor.BooleanAction
import app.talnedor.UnitAction
import app.talnedor.UpdateNavArrowsTask
import app.talnedor.ViewModelOwnerAccessor
import com.applovin.mediation.adapters.a_2
import com.facebook.appevents.g_2
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.databinding.TalneDorEditBinding
import app.databinding.DialogBinding
import app.databinding.FilterItemBinding
import app.templates.TalneDorViewModel
import factories.BindingFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bitmap.logValue
import permission.PermissionCallback
import app.ui.util.DebouncedClickListener
import app.ui.util.AppUtils.setDebouncedClickListener
import app.state.ImageViewModel
import app.state.UndoRedoViewModel
import java.io.File

class TalneDorEditFragment : BaseFragment(), PermissionCallback {
    /**
     * Added to the scope built in applyFirstImage, so the first-image coroutine runs with this
     * element in its context.
     */
    val coroutineContext = CoroutineErrorHandler(CoroutineExceptionHandler.Key, 1)

    val logTag = "TalneDorFragment"
    /**
     * Set only in onViewCreated. handleBackNavigation reads it with safe calls, so before the view
     * exists its analytics calls do nothing.
     */
    var mainActivity4: MainActivity? = null

    /**
     * Uses LazyThreadSafetyMode.NONE, so it must be first read from a single thread. Its value
     * feeds both owner accessors of the edit-state view model below.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, BindingFactory(TalneDorEditLambda(this, 21), 14))

    /**
     * Backs getEditState, which holds imageUri, bitmap, cameraUri, isCropping and selectedTool and
     * is shared by every handler in this fragment.
     */
    private val editViewModelLazy = g_2.i(
        this,
        TalneDorViewModel::class,
        ViewModelOwnerAccessor(ownerLazy, 0),
        ViewModelOwnerAccessor(ownerLazy, 1),
        MultiActionLambda(15, this, ownerLazy)
    )

    /**
     * Backs getImageViewModel; onViewCreated resets its index and history each time the view is
     * created.
     */
    private val imageViewModelLazy = g_2.i(
        this,
        UndoRedoViewModel::class,
        TalneDorEditLambda(this, 15),
        TalneDorEditLambda(this, 16),
        TalneDorEditLambda(this, 17)
    )

    /**
     * Holds the ImageViewModel, whose newBgRemovedImage is cleared in onViewCreated.
     */
    val talneDorViewModelLazy = g_2.i(
        this,
        ImageViewModel::class,
        TalneDorEditLambda(this, 18),
        TalneDorEditLambda(this, 19),
        TalneDorEditLambda(this, 20)
    )

    /**
     * First read by onCreateView through getBinding; every later getBinding call returns the same
     * binding.
     */
    private val bindingLazy = lazy(TalneDorEditLambda(this, 0))
    val cancelBindingLazy = lazy(TalneDorEditLambda(this, 14))

    /**
     * The exit dialog is created lazily, but onPause calls getExitDialog, which creates it even if
     * it was never shown.
     */
    private val exitDialogLazy = lazy(TalneDorEditLambda(this, 1))
    private val exitDialogBindingLazy = lazy(TalneDorEditLambda(this, 2))

    private val cameraDialogLazy = lazy(TalneDorEditLambda(this, 11))
    val pendingDialogLazy = lazy(TalneDorEditLambda(this, 12))

    private val cropDialogLazy = lazy(TalneDorEditLambda(this, 9))
    private val dialogBindingLazy = lazy(TalneDorEditLambda(this, 10))

    /**
     * Activity result launchers must be registered before the fragment reaches STARTED, which is
     * why all three are field initializers. Picker results go to ResultCallback 0, camera results
     * to 1 and permission results to 2.
     */
    private val documentPickerLauncher = registerForActivityResult(W_2(5), ResultCallback(this@TalneDorEditFragment, 0))

    private val cameraUriLauncher = registerForActivityResult(W_2(7), ResultCallback(this@TalneDorEditFragment, 1))

    private val cameraPermissionLauncher = registerForActivityResult(W_2(4), ResultCallback(this@TalneDorEditFragment, 2))

    /**
     * Receives whether the camera may be used. On true it makes a new file name from the current
     * time in milliseconds under cacheDir, turns it into a content Uri via the
     * "<packageName>.fileprovider" authority and stores that Uri in edit state so the camera
     * result can be read back. With a null context it launches with whatever cameraUri the state
     * already holds.
     */
    fun selectFromCamera(fromCamera: Boolean) {
        logValue("selectFromCamera: outside returning ${fromCamera}", logTag)
        if (fromCamera) {
            val context: Context? = getContext()
            if (context != null) {
                val file = File(context.cacheDir, "Camera-Image-${System.currentTimeMillis()}.png")
                this.getEditState().cameraUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            }
            cameraUriLauncher.launch(this.getEditState().cameraUri)
        } else {
            showToast(getString(R.string.no_permission))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root view comes from the lazily created binding, so this call is what inflates the
        // layout.
        return getBinding().root
    }

    override fun onPause() {
        super.onPause()
        // Hides the exit dialog when the fragment pauses; handleBackNavigation configures and
        // shows it again on the next back press.
        if (getExitDialog().isShowing) {
            getExitDialog().dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        logValue("onResume: permission $isLoaded", logTag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast is not safe-called, so hosting this fragment in any other activity throws here.
        mainActivity4 = activity as MainActivity
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        adHelper = this

        initialAnalytics()
        // Ads are hidden only when isPremium is true and premiumState holds true; a false or null
        // premiumState keeps the ad container visible.
        if (BillingManager.isPremium && BillingManager.premiumState.value == true) {
            getBinding().adContainer.visibility = View.GONE
        } else {
            getBinding().adContainer.visibility = View.VISIBLE
        }

        // Starts every new view with an empty undo/redo history at index 0, so entries from an
        // earlier image are not replayed.
        getImageViewModel().index = 0
        getImageViewModel().history.clear()

        (talneDorViewModelLazy.value as ImageViewModel).newBgRemovedImage = null
        Log.d("ImageVM", "newBgRemovedImage: ${(talneDorViewModelLazy.value as ImageViewModel).newBgRemovedImage}")

        // The image is loaded and the back callback registered before the listeners are attached
        // at the end of this method.
        receiveAndDisplayImage()
        onBackPressed()

        getBinding().tvCrop.setSelected(true)
        getBinding().tvReplace.setSelected(true)
        getBinding().tvRotate.setSelected(true)

        getBinding().btnTalneDor.setClickable(true)
        activity?.let {
            RewardedAdManager.loadRewardedAd(1, it, "YOUR_AD_UNIT_ID", BooleanAction.FIRST, false)
        }
        initListener_()
    }

    private fun initialAnalytics() {
        logValue("initialAnalytics", logTag)
        (activity as? MainActivity)?.let { activity ->
            activity.logScreenView("bg_remover_edit_image_fragment")
            activity.logAnalyticsEvent("bg_remover_edit_screen", true)
            activity.logAnalyticsEvent("edit_screen_open", true)
        }
    }

    /**
     * Reads the "image_obj" Uri from the arguments and decodes it with
     * MediaStore.Images.Media.getBitmap on the calling thread. A decode failure or an
     * OutOfMemoryError only logs and shows the unable_to_load toast. A missing argument only logs
     * and leaves the edit state as it was.
     */
    private fun receiveAndDisplayImage() {
        val bundle = arguments
        val temp = bundle?.getParcelable<Uri>("image_obj")
        if (temp != null) {
            logValue("receiveAndDisplayImage: Selected Image Received", logTag)
            try {
                // If reading the argument throws, imageUri keeps its previous value and the decode
                // below uses that.
                getEditState().imageUri = arguments?.getParcelable("image_obj")
            } catch (e: Exception) {
            }

            try {
                getEditState().bitmap =
                    MediaStore.Images.Media.getBitmap(context?.contentResolver, getEditState().imageUri)
                // The crop overlay stays hidden until crop mode; updateUI later sets it from
                // isCropping.
                getBinding().cropImageView.isShowCropOverlay = false

                applyFirstImage()
                logValue("receiveAndDisplayImage: Selected Image Displayed", logTag)

            } catch (e: Exception) {
                Log.e(logTag, "receiveAndDisplayImage: Selected Image could not be decoded", e)
                showToast(getString(R.string.unable_to_load))
            } catch (e: OutOfMemoryError) {
                Log.e(logTag, "receiveAndDisplayImage: Selected Image too large to decode", e)
                showToast(getString(R.string.unable_to_load))
            }
        } else {
            logValue("receiveAndDisplayImage: Selected Image Not Received", logTag)
        }
    }

    private fun applyFirstImage() {
        // Each call builds a new main-thread scope carrying coroutineContext and starts
        // ApplyFirstImageCoroutine in it.
        val coroutineScope = CoroutineScope(Dispatchers.Main + coroutineContext)
        coroutineScope.launch { ApplyFirstImageCoroutine(this@TalneDorEditFragment).run() }
    }

    private fun onBackPressed() {
        val backPressCallback =
            BackPressHandler(this@TalneDorEditFragment, 2)

        try {
            // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the
            // view is destroyed and a recreated view adds a fresh one. Any exception during
            // registration is swallowed.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * All buttons use debounced listeners. The crop, undo and redo handlers also receive the
     * binding, while the others get only the fragment and an action index.
     */
    private fun initListener_() = getBinding().run {

        ivBack.setDebouncedClickListener(TalneDorEditLambda(this@TalneDorEditFragment, 4))

        clCrop.setDebouncedClickListener(TalneDorHistoryLambda(this@TalneDorEditFragment, this, 0))

        btnDone.setDebouncedClickListener(TalneDorEditLambda(this@TalneDorEditFragment, 5))

        clRotate.setDebouncedClickListener(TalneDorEditLambda(this@TalneDorEditFragment, 6)
        )
        clReplace.setDebouncedClickListener(TalneDorEditLambda(this@TalneDorEditFragment, 7)
        )

        btnTalneDor.setDebouncedClickListener(TalneDorEditLambda(this@TalneDorEditFragment, 8))

        // Crop ratio switch changes are handled by CropRatioCheckListener 0.
        cropRatioSwitch.setOnCheckedChangeListener(CropRatioCheckListener(this@TalneDorEditFragment, 0))

        redoIV.setDebouncedClickListener(TalneDorHistoryLambda(this@TalneDorEditFragment, this, 2))

        undoIV.setDebouncedClickListener(TalneDorHistoryLambda(this@TalneDorEditFragment, this, 1))
    }

    override fun onPermissionGranted() {
        logValue("OnPermissionGranted: ", logTag)
        // Opens the system picker limited to openable image documents, asking for read permission
        // on the returned Uri; the result reaches ResultCallback 0.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        documentPickerLauncher.launch(intent)
    }

    override fun onPermissionDenied() {
        logValue("OnPermissionNotGranted: ", logTag)
    }

    // 0 takes a photo with the camera, anything else opens the document picker
    fun onImageSourceChosen(source: Int) {
        if (source == 0) {
            val callback = TalneDorCallback(this@TalneDorEditFragment, 1)
            val context: Context? = getActivity()
            if (context != null) {
                val permission = Manifest.permission.CAMERA
                // A value of 0 is PackageManager.PERMISSION_GRANTED. If the permission is already
                // granted, TalneDorCallback 1 is invoked with true directly. Otherwise the request
                // goes through cameraPermissionLauncher and its answer arrives at ResultCallback
                // 2. With no activity, nothing happens.
                if (ContextCompat.checkSelfPermission(context, permission) == 0) {
                    callback.invoke(true)
                } else {
                    if (context is MainActivity) {
                        context.logAnalyticsEvent("camera_permission_dialogue_displayed", true)
                    }
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        } else {
            // Builds the same picker intent as onPermissionGranted; if launching it throws, the
            // choice is dropped without feedback.
            try {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "image/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                documentPickerLauncher.launch(intent)
            } catch (_: Exception) {

            }
        }
    }

    fun collectUndoRedoState() {
        logValue("undoRedoUIChanges: ", logTag)
        // getViewLifecycleOwner throws when no view exists, so this must be called between
        // onCreateView and onDestroyView. The task is then cancelled with the view's lifecycle.
        val lifecycleOwner = this.getViewLifecycleOwner()
        val lifecycleScope = lifecycleOwner.lifecycleScope
        lifecycleScope.launch(Dispatchers.Main) { UpdateNavArrowsTask(this@TalneDorEditFragment, null).invokeSuspend(Unit) }
    }

    /**
     * In crop mode it shows the crop-done layout and Done button, hides the crop, rotate, replace,
     * remove, undo and redo controls, and titles the screen "crop". Outside crop mode the same
     * views flip back and the title becomes "edit". Both paths then clear the aspect ratio, reset
     * the crop rect, select tool 1 and show the overlay only while cropping. For example, with
     * isCropping true, tool1 is highlighted and the overlay is visible.
     */
    fun updateUI() = getBinding().run {
        val talneDorEditCropPressed = getEditState().isCropping
        if (talneDorEditCropPressed) {
            logValue("updateUI: crop press", logTag)
            cropDoneLayout.visibility = View.VISIBLE
            btnDone.visibility = View.VISIBLE
            clCrop.visibility = View.GONE
            clRotate.visibility = View.GONE
            clReplace.visibility = View.GONE
            btnTalneDor.visibility = View.GONE
            undoIV.visibility = View.GONE
            redoIV.visibility = View.GONE
            getBinding().tvTitle.text = getString(R.string.crop)

        } else {

            cropDoneLayout.visibility = View.GONE
            btnDone.visibility = View.GONE
            btnTalneDor.visibility = View.VISIBLE
            clCrop.visibility = View.VISIBLE
            clRotate.visibility = View.VISIBLE
            clReplace.visibility = View.VISIBLE
            undoIV.visibility = View.VISIBLE
            redoIV.visibility = View.VISIBLE
            getBinding().tvTitle.text = getString(R.string.edit)
        }

        getBinding().cropImageView.clearAspectRatio()
        getBinding().cropImageView.resetCropRect()

        getEditState().selectedTool = 1
        updateToolDrawables()
        getBinding().cropImageView.isShowCropOverlay = talneDorEditCropPressed
    }

    /**
     * Every tool is first reset to its default icon and tint. Then only the tool matching
     * selectedTool gets its selected icon and the orange_clicked color. A value outside 1 to 7
     * leaves all seven unselected.
     */
    fun updateToolDrawables() {
        // Despite its name this holds a color int, the default tint shared by all seven tool
        // labels.
        val selectedDrawable =
            ResourcesCompat.getColor(resources, R.color.editToolIconTintColor, null)

        getBinding().tool1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.crop_aspect_ic, 0, 0)
        getBinding().tool2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.crop_default_ic, 0, 0)
        getBinding().tool3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.flip1_ic, 0, 0)
        getBinding().tool4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.flip2_ic, 0, 0)
        getBinding().tool5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rotation_right_ic, 0, 0)
        getBinding().tool6.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rotation_left_ic, 0, 0)
        getBinding().tool7.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rotate_free_ic, 0, 0)

        getBinding().tool1.setTextColor(selectedDrawable)
        getBinding().tool2.setTextColor(selectedDrawable)
        getBinding().tool3.setTextColor(selectedDrawable)
        getBinding().tool4.setTextColor(selectedDrawable)
        getBinding().tool5.setTextColor(selectedDrawable)
        getBinding().tool6.setTextColor(selectedDrawable)
        getBinding().tool7.setTextColor(selectedDrawable)

        when (getEditState().selectedTool) {
            1 -> {
                getBinding().tool1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selected_tool1_ic, 0, 0)
                getBinding().tool1.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.orange_clicked,
                        null
                    )
                )
            }

            2 -> {
                getBinding().tool2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selected_tool2_ic, 0, 0)
                getBinding().tool2.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.orange_clicked,
                        null
                    )
                )
            }

            3 -> {
                getBinding().tool3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selected_tool3_ic, 0, 0)
                getBinding().tool3.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.orange_clicked,
                        null
                    )
                )

            }

            4 -> {
                getBinding().tool4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selected_tool4_ic, 0, 0)
                getBinding().tool4.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.orange_clicked,
                        null
                    )
                )
            }

            5 -> {
                getBinding().tool5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selected_tool5_ic, 0, 0)
                getBinding().tool5.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.orange_clicked,
                        null
                    )
                )
            }

            6 -> {
                getBinding().tool6.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tool6_ic, 0, 0)
                getBinding().tool6.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.orange_clicked,
                        null
                    )
                )
            }
            7 -> {
                getBinding().tool7.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selected_tool7_ic, 0, 0)
                getBinding().tool7.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.orange_clicked,
                        null
                    )
                )
            }
        }

    }

    /**
     * Each getter forces its lazy on first use and casts the value; later calls return the same
     * instance.
     */
    fun getEditState(): TalneDorViewModel {
        return editViewModelLazy.value as TalneDorViewModel
    }

    fun getBinding(): TalneDorEditBinding {
        return bindingLazy.value as TalneDorEditBinding
    }

    fun getExitDialog(): Dialog {
        return exitDialogLazy.value as Dialog
    }

    fun getCropDialog(): Dialog {
        return cropDialogLazy.value as Dialog
    }

    fun getDialogBinding(): FilterItemBinding {
        return dialogBindingLazy.value as FilterItemBinding
    }

    fun getCameraDialog(): Dialog {
        return cameraDialogLazy.value as Dialog
    }

    /**
     * Returns the same Dialog as getExitDialog.
     */
    fun discardDialog(): Dialog = getExitDialog()

    fun getImageViewModel(): UndoRedoViewModel {
        return imageViewModelLazy.value as UndoRedoViewModel
    }

    companion object {
        /**
         * Checks are in priority order: while cropping, a back press only leaves crop mode and
         * redraws through updateUI. If the exit dialog is open, it is dismissed. Otherwise the
         * dialog is given its content and listeners and shown.
         */
        fun handleBackNavigation(fragment: TalneDorEditFragment) {
            fragment.mainActivity4?.logAnalyticsEvent("going_back_from_bg_remover_edit_scn", true)
            if (fragment.getEditState().isCropping) {
                fragment.mainActivity4?.logAnalyticsEvent("going_back_from_crop", true)
                fragment.getEditState().isCropping = false
                fragment.getBinding().tvTitle.text = fragment.getString(R.string.edit)
                fragment.updateUI()
            } else if (fragment.getExitDialog().isShowing) {
                fragment.getExitDialog().dismiss()
            } else {
                val onExit = TalneDorEditLambda(fragment, 3)
                val exitBinding = fragment.exitDialogBindingLazy.value as DialogBinding
                // Content and both listeners are set again each time the dialog is shown. Each
                // button ignores repeat taps within 600 ms, and the Yes button carries the onExit
                // action built just above.
                fragment.getExitDialog().setContentView(exitBinding.root)
                fragment.getExitDialog().setCancelable(true)
                val args = MultiActionLambda(13, UnitAction.SECOND, fragment)
                exitBinding.btnCancel.setOnClickListener(DebouncedClickListener(600L, args))
                val args2 = MultiActionLambda(14, onExit, fragment)
                exitBinding.btnYes.setOnClickListener(DebouncedClickListener(600L, args2))
                // Makes the dialog span the screen width while its height follows the content.
                fragment.getExitDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                fragment.getExitDialog().window?.let { a_2.t(it, 0) }
                fragment.getExitDialog().show()
            }
        }
    }
}
