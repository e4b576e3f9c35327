/*
 * Shows a picked or captured image in a crop view and lets the user crop, rotate, undo, redo or
 * replace it, then sends the cropped result to a colorize or enhance request depending on
 * MainActivity.isColorizeMode. The edit history is stored in the activity-scoped UndoRedoViewModel
 * as bitmapHistory plus currentIndex, and the crop, undo and redo handlers keep that index in step
 * with the bitmap field. The companion flags restoreFromEdit, returnedFromEdit and savedBitmap
 * outlive the fragment instance, and onViewCreated reads them to decide whether to restore a saved
 * image, keep the current state, or reset and load the "image_obj" argument. processFinalImage
 * saves the crop, shows ProcessingDialog and starts the request. handleBackPressed either leaves
 * crop mode or cancels any running request and asks before popping the back stack.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.edit_image

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.callbacks.BaseFragment
import app.billing.BillingManager
import colorizer.ColorizerViewModel
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.colorizer.model.ColorizedImage
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.config.AppConfig
import databinding.DialogExitBinding
import databinding.DialogImageSourceBinding
import databinding.FragmentEditImageBinding
import dialogs.ProcessingDialog
import app.enhancer2.EnhancerViewModel
import app.ui.util.DebouncedClickListener
import util.setDebouncedClickListener
import fileutils.FileUtils
import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.PermissionListener
import app.bitmap.AppContextHolder
import app.enhancer.upscale.ImageViewModel as ProcessingViewModel
import app.enhancer2.cancelJob
import app.editimage.ColorizeResultHandler
import app.editimage.UpscaleResultHandler
import kotlin.jvm.internal.Ref
import app.state.UndoRedoViewModel
import shared.ImageViewModel
import utils.DialogWindowHelper
import utils.Features
import utils.Utils

/**
 * Implements PermissionListener. onPermissionGranted opens the same document picker as the gallery
 * branch of onImageSourceSelected.
 */
class EditImageFragment : BaseFragment(), PermissionListener {
    /**
     * When true, updateUi shows the crop toolbar and overlay and hides the main tools.
     * handleBackPressed checks this flag first, so back leaves crop mode before anything else.
     */
    var inCropMode = false
    /**
     * Filled by the enhance success callback in processFinalImage with the latest response, before
     * UpscaleResultHandler runs.
     */
    var upscaledImage: UpscaledImage? = null
    /**
     * Filled by the colorize success callback in processFinalImage with the latest response,
     * before ColorizeResultHandler runs.
     */
    var colorizedImage: ColorizedImage? = null
    /**
     * Set by selectFromCamera just before the camera is launched, and read back in the
     * cameraLauncher result, because TakePicture only reports success and not the uri.
     */
    var cameraImageUri: Uri? = null
    /**
     * Holds the "image_obj" argument at first load. processFinalImage later overwrites it with the
     * uri of the saved cropped bitmap.
     */
    var imageUri: Uri? = null
    /**
     * Set in onViewCreated from the host activity. Every use goes through ?., so logging and the
     * colorize/enhance choice are skipped while it is null.
     */
    var mainActivity8: MainActivity? = null
    /**
     * The image currently shown. It is replaced on load, on crop Done, on undo and redo, and by
     * processFinalImage. prepareEditNavigation copies it to savedBitmap.
     */
    var bitmap: Bitmap? = null

    /**
     * Inflated on first access and kept for the whole fragment instance, so onCreateView returns
     * the same root view every time the view is created.
     */
    val binding by lazy {
        FragmentEditImageBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so bitmapHistory and currentIndex survive a trip to the premium
     * screen and back. The fresh-load path in onViewCreated resets them.
     */
    val imageViewModel: UndoRedoViewModel by activityViewModels()

    val processingViewModel: ProcessingViewModel by activityViewModels()

    val enhancerViewModel: EnhancerViewModel by activityViewModels()

    val imageVm: ImageViewModel by activityViewModels()

    val colorizeViewModel: ColorizerViewModel by activityViewModels()

    /**
     * Built once from the context on first access. If there is no context at that moment, the lazy
     * value caches null and every later ?. call on it does nothing. handleBackPressed uses it as
     * the exit confirmation dialog.
     */
    val enhanceDialog: Dialog? by lazy {
        context?.let {
            dialogWindowHelper.createApplicationDialog(
                it,
                false
            )
        }
    }
    /**
     * Layout of the exit confirmation. handleBackPressed sets it as the content of enhanceDialog
     * and wires its Cancel and Yes buttons.
     */
    val dialogBinding by lazy { DialogExitBinding.inflate(layoutInflater) }

    val exitDialog: Dialog? by lazy {
        context?.let {
            dialogWindowHelper.createApplicationDialog(
                it,
                false
            )
        }
    }

    val dialogWindowHelper by lazy { DialogWindowHelper() }

    /**
     * Index from 1 to 7 of the chosen crop preset, where 1 is free crop. updateToolHighlight reads
     * it, and updateUi resets it to 1 on every mode switch.
     */
    var selectedTool: Int = 1

    var processedImagePath = ""

    /**
     * Captured once when the fragment is constructed and sent as the time zone argument of the
     * colorize request.
     */
    val timeZoneId: String = TimeZone.getDefault().id

    /**
     * Calls requireContext on first access, so the first use must come while the fragment is
     * attached. It is used to read COLORIZE_IMAGE_SAVE_COUNT from "app_data".
     */
    val contextHolder by lazy { AppContextHolder(requireContext()) }

    /**
     * Registered during construction, as the Activity Result API requires. A RESULT_OK result with
     * a data uri reopens editImage2 with that uri under "image_obj", the key onViewCreated reads.
     * A cancel or a missing uri does nothing.
     */
    val galleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val uri: Uri? = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            findNavController().navigate(R.id.editImage2, bundleOf("image_obj" to uri))
        }
    }

    /**
     * TakePicture writes the photo into the uri passed to launch. On success the stored
     * cameraImageUri is forwarded to editImage2 exactly like a gallery pick.
     */
    val cameraLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            val cameraUri = cameraImageUri
            if (success && cameraUri != null) {
                findNavController().navigate(R.id.editImage2, bundleOf("image_obj" to cameraUri))
            }
        }

    /**
     * The camera permission result goes straight to selectFromCamera, so a denial ends in its
     * toast branch.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            selectFromCamera(granted)
        }

    /**
     * If permission is granted, makes a new cache file whose name includes the current millisecond
     * time, so each capture gets its own file. The file is exposed through the FileProvider
     * authority packageName + ".fileprovider" before the camera is launched. If permission is
     * denied, only a toast is shown.
     */
    fun selectFromCamera(isGranted: Boolean) {
        Log.d("EditImageFragment", "selectFromCamera: outside returning $isGranted")
        if (isGranted) {
            context?.let { ctx ->
                val file = File(
                    ctx.cacheDir,
                    "Camera-Image-" + System.currentTimeMillis() + ".png"
                )
                cameraImageUri = FileProvider.getUriForFile(ctx, ctx.packageName + ".fileprovider", file)
            }
            cameraLauncher.launch(cameraImageUri)
        } else {
            val string = getString(2131951815)
            showToast(string)
        }
    }

    /**
     * Sets each button's alpha to 1 when it has a step available and to 0.5 when it does not.
     * Example: with 3 entries, index 0 gives undo 0.5 and redo 1, and index 2 gives undo 1 and
     * redo 0.5. An empty history has lastIndex -1, so both buttons are dimmed.
     */
    fun updateUndoRedoUi() {
        Utils.logMessage("undoRedoUIChanges: ", "EditImageFragment")
        // viewLifecycleOwner throws when there is no view, so this check comes first. Launching in
        // that owner's scope drops the update if the view is destroyed.
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val history = imageViewModel
                binding.undoIV.alpha = if (history.currentIndex > 0) 1f else 0.5f
                binding.redoIV.alpha =
                    if (history.currentIndex < history.bitmapHistory.lastIndex) 1f else 0.5f
            }
        } else {
            Utils.logMessage("view is null!", "EditImageFragment")
        }
    }

    override fun onPermissionGranted() {
        Log.d("EditImageFragment", "OnPermissionGranted: ")
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        galleryLauncher.launch(intent)
    }

    override fun onPermissionNotGranted() {
        Log.d("EditImageFragment", "OnPermissionNotGranted: ")
    }

    /**
     * Returns the lazily inflated binding root, not a view built from the inflater and container
     * passed in.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Closes the exit dialog when the fragment pauses, so it is not left showing over another
     * screen.
     */
    override fun onPause() {
        super.onPause()
        if (enhanceDialog?.isShowing == true) {
            enhanceDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("EditImageFragment", "onResume: permission ${BaseFragment.permissionStatus}")
    }

    /**
     * Picks one of three entry paths from the companion flags: restore the saved bitmap in crop
     * mode, keep the current state unchanged, or reset the history and load the uri argument.
     * After that it configures premium-dependent views and wires every click handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is nullable only for a null activity. Every later use of mainActivity8 is
        // null-safe.
        mainActivity8 = activity as MainActivity?
        permissionListener = this
        getActivity()?.let { activity ->
            Log.d("EditImageFragment", "onCreateView: flag cleared")
            // Clears FLAG_LAYOUT_NO_LIMITS on the window, in case it is set, so this screen is
            // laid out within the normal window bounds.
            getActivity()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            mainActivity8?.setCurrentScreen("edit_image_fragment")

            if (activity is MainActivity) {
                activity.logEvent("edit_screen_open", true)
            }

            mainActivity8?.let {
                if (it.isColorizeMode) {
                    it.logEvent("edit_screen_colorize", true)
                } else {
                    it.logEvent("edit_screen_enhance", true)
                }
            }
        }
        // Both flags are cleared before use, so the next onViewCreated takes the fresh path unless
        // they are set again. savedBitmap is nulled once it has been shown so the companion no
        // longer holds it. The history is not touched here.
        if (restoreFromEdit) {
            // Coming back from the premium screen while cropping: restore the saved bitmap
            returnedFromEdit = false
            restoreFromEdit = false

            inCropMode = true
            bitmap = savedBitmap
            binding.ivCropWindow.setImageBitmap(bitmap)
            savedBitmap = null
            updateUi()
        } else if (returnedFromEdit) {
            returnedFromEdit = false
            restoreFromEdit = false
        } else {
            // Clears any result from an earlier session, then empties the history and sets the
            // index to 0, so the decoded image below becomes entry 0.
            imageVm.setColorizedImage(null)
            imageVm.setUpscaledImage(null)
            val history = imageViewModel
            history.currentIndex = 0
            history.bitmapHistory.clear()
            if (arguments?.getParcelable<Uri>("image_obj") != null) {
                Log.d("EditImageFragment", "Selected Image Received")
                try {
                    imageUri = arguments?.getParcelable("image_obj")
                } catch (e: Exception) {
                }

                try {
                    // Any failure to decode, including OutOfMemoryError, is caught and reported with
                    // a toast. The bitmap then stays null and the history stays empty.
                    bitmap =
                        MediaStore.Images.Media.getBitmap(
                            context?.contentResolver,
                            imageUri
                        )
                    binding.ivCropWindow.isShowCropOverlay = false
                    // The decode above already ran on the main thread. Only the display, the push
                    // into history and the button refresh are posted here, so updateUndoRedoUi
                    // sees one entry at index 0.
                    CoroutineScope(Dispatchers.Main).launch {
                        binding.ivCropWindow.setImageBitmap(bitmap)
                        bitmap?.let { imageViewModel.bitmapHistory.add(it) }
                        updateUndoRedoUi()
                    }
                    Log.d("EditImageFragment", "Selected Image Displayed")
                } catch (e: Exception) {
                    Log.e("EditImageFragment", "Selected Image Not Loaded", e)
                    showToast(getString(R.string.unable_to_load))
                } catch (e: OutOfMemoryError) {
                    Log.e("EditImageFragment", "Selected Image Too Large", e)
                    showToast(getString(R.string.unable_to_load))
                }
            } else {
                Log.d("EditImageFragment", "Selected Image Not Received")
            }
            Log.d("EditImageFragment", "onCreateView: Not went from crop")
            // Controls the upgrade and pro-result row. A user takes a free-user branch only when
            // isPremium is false and premiumState.value is exactly false, so a null value is
            // treated the same as true. The block ends early with return@let once a branch has set
            // the views.
            context?.let { ctx ->
                mainActivity8?.let { mainActivity ->
                    val isColorize = mainActivity.isColorizeMode
                    if (!BillingManager.isPremium && BillingManager.premiumState.value == false) {
                        ctx.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                            .getBoolean("premium_user", false)
                        if (!true && !isColorize) {
                            binding.tvUpgrade.visibility = View.VISIBLE
                            binding.btnProResult.visibility = View.VISIBLE
                            binding.proResultDivider.visibility = View.VISIBLE
                            binding.ivPremiumIcon.visibility = View.VISIBLE
                            binding.tvProResultDesc.visibility = View.VISIBLE
                            return@let
                        }
                    }
                    // A free user in colorize mode sees only the upgrade text, and the pro-result
                    // row is hidden. Once the stored save count reaches
                    // AppConfig.freeColorizeLimit, the title and upgrade texts are swapped for
                    // other strings.
                    if (!BillingManager.isPremium && BillingManager.premiumState.value == false) {
                        if (!ctx.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                                .getBoolean("premium_user", false) && isColorize
                        ) {
                            binding.tvUpgrade.visibility = View.VISIBLE
                            binding.btnProResult.visibility = View.GONE
                            binding.proResultDivider.visibility = View.GONE
                            binding.ivPremiumIcon.visibility = View.GONE
                            binding.tvProResultDesc.visibility = View.GONE
                            if (contextHolder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                                    .getInt("COLORIZE_IMAGE_SAVE_COUNT", 0) >= AppConfig.freeColorizeLimit
                            ) {
                                binding.tvEnhanceTitle.text = ctx.getString(2131951805)
                                binding.tvUpgrade.text = ctx.getString(2131952422)
                            }
                            return@let
                        }
                    }
                    // Reached by premium users, by enhance mode, and by anyone whose stored
                    // premium_user flag is true. The whole upgrade row is hidden.
                    binding.tvUpgrade.visibility = View.GONE
                    binding.btnProResult.visibility = View.GONE
                    binding.proResultDivider.visibility = View.GONE
                    binding.ivPremiumIcon.visibility = View.GONE
                    binding.tvProResultDesc.visibility = View.GONE
                }
            }
        }
        binding.tvCropLabel.isSelected = true
        binding.tvRotateLabel.isSelected = true
        binding.tvReplaceLabel.isSelected = true
        binding.btnEnhanceImg.isClickable = true

        // Registered against viewLifecycleOwner, so it is removed when the view is destroyed. The
        // same handler also serves the toolbar back icon.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed(this@EditImageFragment)
            }
        }

        try {
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        } catch (e: Exception) {
        }
        // Colorize mode restyles the title and upgrade texts and the enhance button background.
        // This runs after the premium block, so it can override the title text set there.
        if (mainActivity8?.isColorizeMode == true) {
            context?.let { ctx ->
                binding.tvEnhanceTitle.setTextColor(ctx.resources.getColor(2131035167, null))
                binding.tvUpgrade.setTextColor(ctx.resources.getColor(2131035167, null))
                binding.tvEnhanceTitle.text = ctx.getString(2131951835)
                binding.btnEnhanceImg.background =
                    ResourcesCompat.getDrawable(resources, 2131165841, null)
            }
        }

        binding.tvProResultDesc.isSelected = true

        // Both checks must be true to hide the upgrade text: isPremium must be true and
        // premiumState.value must be exactly true.
        if (BillingManager.isPremium && BillingManager.premiumState.value == true) {
            binding.tvUpgrade.visibility = View.GONE
        }
        if (mainActivity8?.isColorizeMode == true && !BillingManager.isPremium &&
            BillingManager.premiumState.value == false
        ) {
            contextHolder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                .getInt("COLORIZE_IMAGE_SAVE_COUNT", 0)
        }

        binding.clCrop.isClickable = true
        binding.btnEnhanceImg.isClickable = true
        // Hides the upgrade text as soon as premiumState turns true while isPremium is set. The
        // observer never shows it again.
        BillingManager.premiumState.observe(viewLifecycleOwner) { hasNoAds ->
            if (hasNoAds == true && BillingManager.isPremium) {
                binding.tvUpgrade.visibility = View.GONE
            }
        }
        val ui = binding
        ui.ivBack.setDebouncedClickListener {
            handleBackPressed(this)
        }
        // Enhancing is blocked while in crop mode, and btnDone or back re-enable it.
        ui.clCrop.setDebouncedClickListener {
            inCropMode = true
            ui.btnEnhanceImg.isClickable = false
            updateUi()
        }
        // Commits the crop by appending it to the history and pointing currentIndex at the new
        // last entry. Example: history [A] at index 0 becomes [A, B] at index 1, which lights the
        // undo button. If getCroppedImage returns null, nothing is added, but crop mode still
        // ends.
        ui.btnDone.setDebouncedClickListener {
            bitmap = ui.ivCropWindow.getCroppedImage()
            bitmap?.let { cropped ->
                ui.ivCropWindow.setImageBitmap(cropped)
                imageViewModel.bitmapHistory.add(cropped)
                imageViewModel.currentIndex = imageViewModel.bitmapHistory.lastIndex
            }
            inCropMode = false
            ui.btnEnhanceImg.isClickable = true
            updateUi()
            updateUndoRedoUi()
        }
        // Rotation is applied inside the crop view only and adds no history entry.
        ui.clRotate.setDebouncedClickListener {
            ui.ivCropWindow.rotateImage(90)
        }
        // Replace always passes position 1, so it opens the gallery picker and never the camera.
        ui.clReplace.setDebouncedClickListener {
            onImageSourceSelected(this, 1)
        }
        // In colorize mode, a free user (isPremium false, premiumState exactly false) whose stored
        // save count is at or above COLORIZE_REVENUECAT_MAXIMUMCOUNT goes to
        // prepareEditNavigation. Everyone else disables crop and runs processFinalImage.
        ui.btnEnhanceImg.setDebouncedClickListener {
            // A free user whose colorize count has reached the free limit goes to the paywall
            // instead, as EditImageClickAction decides it.
            if (mainActivity8?.isColorizeMode == true && !BillingManager.isPremium &&
                BillingManager.premiumState.value == false &&
                contextHolder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                    .getInt("COLORIZE_IMAGE_SAVE_COUNT", 0) >= AppConfig.COLORIZE_REVENUECAT_MAXIMUMCOUNT
            ) {
                prepareEditNavigation(this)
            } else {
            ui.clCrop.isClickable = false
            processFinalImage(this)
            }
        }
        ui.btnProResult.setDebouncedClickListener {
            prepareEditNavigation(this)
        }
        // Example: checking the third child gives indexOfChild 2, so selectedTool is 3 and the
        // ratio is 2:3. The ratio and crop rect are cleared first, so free crop (1) keeps no
        // earlier ratio.
        ui.rgCropOptions.setOnCheckedChangeListener { group, checkedId ->
            // The seven tools in order are the crop presets: free, 1:1, 2:3, 3:2, 9:16, 16:9, 3:4.
            selectedTool = group.indexOfChild(group.findViewById(checkedId)) + 1
            ui.ivCropWindow.clearAspectRatio()
            ui.ivCropWindow.resetCropRect()
            when (selectedTool) {
                2 -> ui.ivCropWindow.setAspectRatio(1, 1)
                3 -> ui.ivCropWindow.setAspectRatio(2, 3)
                4 -> ui.ivCropWindow.setAspectRatio(3, 2)
                5 -> ui.ivCropWindow.setAspectRatio(9, 16)
                6 -> ui.ivCropWindow.setAspectRatio(16, 9)
                7 -> ui.ivCropWindow.setAspectRatio(3, 4)
            }
            updateToolHighlight()
        }
        // Steps back one entry and shows it. Example: index 2 becomes 1 and shows
        // bitmapHistory[1]. At index 0 nothing changes.
        ui.undoIV.setDebouncedClickListener {
            val history = imageViewModel
            if (history.currentIndex > 0) {
                history.currentIndex--
                bitmap = history.bitmapHistory[history.currentIndex]
                ui.ivCropWindow.setImageBitmap(bitmap)
            }
            updateUndoRedoUi()
        }
        // Steps forward only while entries remain after currentIndex. Example: with 3 entries,
        // index 1 becomes 2. At lastIndex nothing changes.
        ui.redoIV.setDebouncedClickListener {
            val history = imageViewModel
            if (history.currentIndex < history.bitmapHistory.lastIndex) {
                history.currentIndex++
                bitmap = history.bitmapHistory[history.currentIndex]
                ui.ivCropWindow.setImageBitmap(bitmap)
            }
            updateUndoRedoUi()
        }
    }

    /**
     * Switches the screen between crop mode and normal mode based on inCropMode. Both branches
     * clear the aspect ratio, reset the crop rect and set selectedTool to 1, and only crop mode
     * shows the overlay. It does nothing when there is no context.
     */
    fun updateUi() {
        val ui = binding
        context?.let { ctx ->
            if (inCropMode) {
                ui.clCrop.visibility = View.GONE
                ui.clRotate.visibility = View.GONE
                ui.clReplace.visibility = View.GONE
                ui.btnEnhanceImg.visibility = View.GONE
                ui.undoIV.visibility = View.GONE
                ui.redoIV.visibility = View.GONE
                Log.d("EditImageFragment", "updateUI: inside crop press")
                mainActivity8?.let { mainActivity ->
                    val isColorize = mainActivity.isColorizeMode
                    // In crop mode the pro-result row is hidden for free enhance users. The else
                    // branch below shows it again for the same users.
                    if (!BillingManager.isPremium && BillingManager.premiumState.value == false) {
                        if (!ctx.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                                .getBoolean("premium_user", false) && !isColorize
                        ) {
                            Log.d("EditImageFragment", "updateUI: inside enhance")
                            ui.btnProResult.visibility = View.GONE
                            ui.proResultDivider.visibility = View.GONE
                            ui.ivPremiumIcon.visibility = View.GONE
                            ui.tvProResultDesc.visibility = View.GONE
                        }
                    }
                }
                ui.cropToolsLayout.visibility = View.VISIBLE
                ui.btnDone.visibility = View.VISIBLE
                ui.tvToolbarTitle.text = getString(2131951896)
                ui.ivCropWindow.run {
                    clearAspectRatio()
                    resetCropRect()
                }
                selectedTool = 1
                updateToolHighlight()
                ui.ivCropWindow.isShowCropOverlay = true
            } else {
                ui.cropToolsLayout.visibility = View.GONE
                ui.btnDone.visibility = View.GONE
                ui.btnEnhanceImg.visibility = View.VISIBLE
                ui.clCrop.visibility = View.VISIBLE
                ui.clRotate.visibility = View.VISIBLE
                ui.clReplace.visibility = View.VISIBLE
                ui.undoIV.visibility = View.VISIBLE
                ui.redoIV.visibility = View.VISIBLE
                mainActivity8?.let { mainActivity ->
                    val isColorize = mainActivity.isColorizeMode
                    if (!BillingManager.isPremium && BillingManager.premiumState.value == false) {
                        if (!ctx.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                                .getBoolean("premium_user", false) && !isColorize
                        ) {
                            ui.btnProResult.visibility = View.VISIBLE
                            ui.proResultDivider.visibility = View.VISIBLE
                            ui.ivPremiumIcon.visibility = View.VISIBLE
                            ui.tvProResultDesc.visibility = View.VISIBLE
                        }
                    }
                }
                ui.tvToolbarTitle.text = getString(2131952033)
                ui.ivCropWindow.run {
                    clearAspectRatio()
                    resetCropRect()
                }
                selectedTool = 1
                updateToolHighlight()
                ui.ivCropWindow.isShowCropOverlay = false
            }
        }
    }

    /**
     * Resets all seven labels to their unselected icon and color first, then highlights only the
     * one matching selectedTool. The reset must come first so that only one label stays
     * highlighted. A value outside 1..7 leaves all seven unselected.
     */
    fun updateToolHighlight() {
        binding.tvFixedAspect.setCompoundDrawablesWithIntrinsicBounds(0, 2131166520, 0, 0)
        binding.tvFreeRotate.setCompoundDrawablesWithIntrinsicBounds(0, 2131166515, 0, 0)
        binding.tvFlipVertical.setCompoundDrawablesWithIntrinsicBounds(0, 2131166516, 0, 0)
        binding.tvFlipHorizontal.setCompoundDrawablesWithIntrinsicBounds(0, 2131166517, 0, 0)
        binding.tvRuleOfThirds.setCompoundDrawablesWithIntrinsicBounds(0, 2131166519, 0, 0)
        binding.tvClear.setCompoundDrawablesWithIntrinsicBounds(0, 2131166514, 0, 0)
        binding.tvLockAspect.setCompoundDrawablesWithIntrinsicBounds(0, 2131166518, 0, 0)

        binding.tvFixedAspect.setTextColor(resources.getColor(2131034187))
        binding.tvFreeRotate.setTextColor(resources.getColor(2131034187))
        binding.tvFlipVertical.setTextColor(resources.getColor(2131034187))
        binding.tvFlipHorizontal.setTextColor(resources.getColor(2131034187))
        binding.tvRuleOfThirds.setTextColor(resources.getColor(2131034187))
        binding.tvClear.setTextColor(resources.getColor(2131034187))
        binding.tvLockAspect.setTextColor(resources.getColor(2131034187))

        when (selectedTool) {
            1 -> {
                binding.tvFixedAspect.setCompoundDrawablesWithIntrinsicBounds(0, 2131166350, 0, 0)
                binding.tvFixedAspect.setTextColor(resources.getColor(2131034404))
            }

            2 -> {
                binding.tvFreeRotate.setCompoundDrawablesWithIntrinsicBounds(0, 2131166345, 0, 0)
                binding.tvFreeRotate.setTextColor(resources.getColor(2131034404))
            }

            3 -> {
                binding.tvFlipVertical.setCompoundDrawablesWithIntrinsicBounds(0, 2131166346, 0, 0)
                binding.tvFlipVertical.setTextColor(resources.getColor(2131034404))
            }

            4 -> {
                binding.tvFlipHorizontal.setCompoundDrawablesWithIntrinsicBounds(0, 2131166347, 0, 0)
                binding.tvFlipHorizontal.setTextColor(resources.getColor(2131034404))
            }

            5 -> {
                binding.tvRuleOfThirds.setCompoundDrawablesWithIntrinsicBounds(0, 2131166349, 0, 0)
                binding.tvRuleOfThirds.setTextColor(resources.getColor(2131034404))
            }

            6 -> {
                binding.tvClear.setCompoundDrawablesWithIntrinsicBounds(0, 2131166344, 0, 0)
                binding.tvClear.setTextColor(resources.getColor(2131034404))
            }

            7 -> {
                binding.tvLockAspect.setCompoundDrawablesWithIntrinsicBounds(0, 2131166348, 0, 0)
                binding.tvLockAspect.setTextColor(resources.getColor(2131034404))
            }

            else -> {}
        }
    }

    /**
     * These fields live on the class, not the instance, so they persist across fragment instances
     * and view recreation. They carry state from prepareEditNavigation to the next onViewCreated.
     */
    companion object {
        /**
         * When true, onViewCreated restores savedBitmap in crop mode. It is cleared there, and
         * prepareEditNavigation sets it to false.
         */
        var restoreFromEdit = false
        /**
         * When true, onViewCreated keeps the current state instead of reloading.
         * prepareEditNavigation sets it before opening the premium screen.
         */
        var returnedFromEdit = false
        /**
         * The bitmap prepareEditNavigation saves before opening the premium screen. The restore
         * branch of onViewCreated nulls it after showing it.
         */
        var savedBitmap: Bitmap? = null

        // Maps the elapsed API time into 10-second buckets ("1".."13")
        @JvmStatic
        fun apiResponseTimeFinder(this_: EditImageFragment, apiResponseTimerStart: Long): String {
            Log.d(
                "EditImageFragment",
                "apiResponseTimeFinder: APi Response Timer start -> $apiResponseTimerStart"
            )
            val apiResponseTimerEnd = System.currentTimeMillis()
            Log.d("EditImageFragment", "apiResponseTimeFinder: APi Response Timer end -> $apiResponseTimerEnd")
            // Integer division gives whole seconds. Example: 25,400 ms becomes 25, which falls in
            // 20..29, so the bucket is "3". 120 s or more gives "13", and so does a negative
            // difference, because it matches none of the ranges.
            val responseTime = (apiResponseTimerEnd - apiResponseTimerStart) / 1000
            Log.d("EditImageFragment", "apiResponseTimeFinder: APi Response Time -> $responseTime")
            val responseTimeBucket = when (responseTime.toInt()) {
                in 0..9 -> "1"
                in 10..19 -> "2"
                in 20..29 -> "3"
                in 30..39 -> "4"
                in 40..49 -> "5"
                in 50..59 -> "6"
                in 60..69 -> "7"
                in 70..79 -> "8"
                in 80..89 -> "9"
                in 90..99 -> "10"
                in 100..109 -> "11"
                in 110..119 -> "12"
                else -> "13"
            }
            return responseTimeBucket
        }

        @JvmStatic
        fun processFinalImage(this_: EditImageFragment) {
            // If getCroppedImage throws, bitmap keeps its previous value, which is then processed.
            try {
                this_.bitmap = this_.binding.ivCropWindow.getCroppedImage()
            } catch (e: Exception) {
            }
            if (this_.bitmap != null) {
                Log.d("EditImageFragment", "Final Edited Image Retrieved")
                this_.context?.let { ctx ->
                    Utils.clearCache(ctx)
                    val bitmap2imageUri =
                        this_.bitmap?.let { bitmap -> Utils.saveBitmapToUri(ctx, bitmap) }
                    this_.imageUri = bitmap2imageUri
                    // The file and request steps below run only if saveBitmapToUri returned a uri
                    // and there is an activity.
                    if (bitmap2imageUri != null) {
                        this_.getActivity()?.let { activity ->
                            this_.imageUri?.let { quri ->
                                val dataFile = FileUtils.getPath(ctx, quri)
                                val filePart = dataFile?.let { File(it) }
                                try {
                                    // Publishes the uri of the saved crop to the shared
                                    // ImageViewModel on the main thread, so other screens can
                                    // reach the original image.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        this_.imageVm.setOriginalImageUri(quri)
                                    }
                                } catch (e: Exception) {
                                } catch (e: OutOfMemoryError) {
                                }
                                if (filePart != null) {
                                    this_.bitmap?.let { b ->
                                        ProcessingDialog.show(
                                            activity,
                                            ctx,
                                            b,
                                            {
                                                this_.enhancerViewModel.cancelRequest()
                                                this_.processingViewModel.cancelJob()
                                            },
                                            {
                                                this_.binding.clCrop.isClickable = true
                                            }
                                        )
                                    }
                                    this_.binding.clCrop.isClickable = true
                                    this_.mainActivity8?.let { mainActivity ->
                                        if (mainActivity.isColorizeMode) {
                                            val currentActivity = this_.getActivity()
                                            if (currentActivity is MainActivity) {
                                                currentActivity.logEvent("colorize_api_call", true)
                                                currentActivity.logEvent("image_colorize_process_start", true)
                                            }
                                            // The start time is taken just before the call.
                                            // ColorizeResultHandler and apiResponseTimeFinder both
                                            // measure from it.
                                            val apiRequestTimer = System.currentTimeMillis()
                                            // The success callback stores the response on the
                                            // fragment and in the shared ImageViewModel before
                                            // ColorizeResultHandler runs, then logs the time
                                            // bucket. Both other callbacks only re-enable the crop
                                            // button.
                                            this_.colorizeViewModel.colorizeImage(
                                                activity.getString(2131951616),
                                                activity.packageName,
                                                filePart,
                                                this_.timeZoneId,
                                                "35",
                                                "token " + activity.getString(2131951617),
                                                { response: ColorizedImage ->
                                                    this_.colorizedImage = response
                                                    this_.imageVm.setColorizedImage(response)
                                                    ColorizeResultHandler(this_, apiRequestTimer, activity, filePart).invoke(response)
                                                    Log.d(
                                                        "EditImageFragment",
                                                        "colorize response bucket: " +
                                                            apiResponseTimeFinder(this_, apiRequestTimer)
                                                    )
                                                },
                                                {
                                                    this_.binding.clCrop.isClickable = true
                                                },
                                                {
                                                    this_.binding.clCrop.isClickable = true
                                                }
                                            )
                                        } else {
                                            if (activity is MainActivity) {
                                                activity.logEvent("storage_api_call", true)
                                                activity.logEvent("image_enhancing_start", true)
                                            }
                                            val apiResponseTimer = System.currentTimeMillis()
                                            // Works like the colorize branch but uses
                                            // enhancerViewModel. UpscaleResultHandler also
                                            // receives the file's absolute path wrapped in a
                                            // Ref.ObjectRef.
                                            this_.enhancerViewModel.enhanceImage(
                                                "enhancer",
                                                Features.enhancer,
                                                filePart,
                                                { response: UpscaledImage ->
                                                    this_.upscaledImage = response
                                                    this_.imageVm.setUpscaledImage(response)
                                                    UpscaleResultHandler(this_, apiResponseTimer, activity, filePart, Ref.ObjectRef<String>().apply { element = filePart.absolutePath }).invoke(response)
                                                    Log.d(
                                                        "EditImageFragment",
                                                        "enhance response bucket: " +
                                                            apiResponseTimeFinder(this_, apiResponseTimer)
                                                    )
                                                },
                                                {
                                                    this_.binding.clCrop.isClickable = true
                                                },
                                                {
                                                    this_.binding.clCrop.isClickable = true
                                                }
                                            )
                                        }
                                    }
                                } else {
                                    // No local file path could be resolved from the saved uri, so
                                    // no request is sent and the user is asked to try another
                                    // photo.
                                    this_.binding.clCrop.isClickable = true
                                    this_.showToast(ctx.getString(R.string.failed_try_another_photo))
                                }
                                Log.d(
                                    "PhotoPicker",
                                    "Selected URI: $quri "
                                )
                                Log.d(
                                    "PhotoPicker",
                                    "-------> timeZone ${this_.timeZoneId} "
                                )
                            }
                        }
                    } else {
                        this_.binding.clCrop.isClickable = true
                    }
                }
            } else {
                this_.binding.clCrop.isClickable = true
                Log.d("EditImageFragment", "No Final Edited Image Retrieved!!!")
                this_.showToast("No Image to Enhance!!!")
            }
        }

        @JvmStatic
        fun handleBackPressed(this_: EditImageFragment) {
            this_.mainActivity8?.let {
                if (it.isColorizeMode) {
                    it.logEvent("back_from_colorize_edit_scn", true)
                } else {
                    it.logEvent("going_back_from_edit_scn", true)
                }
            }

            if (this_.inCropMode) {
                this_.mainActivity8?.logEvent("going_back_from_crop", true)
                this_.inCropMode = false
                this_.binding.btnEnhanceImg.isClickable = true
                this_.binding.tvToolbarTitle.text = this_.getString(2131952033)
                this_.updateUi()
            } else {
                this_.getActivity()?.let { activity ->
                    Utils.logMessage("dismiss enhance dialog called", "EditImageFragment")
                    // Dismisses only while the activity is neither finishing nor destroyed. The
                    // static reference is nulled so later calls see no open dialog.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        ProcessingDialog.dialog?.let {
                            it.dismiss()
                            ProcessingDialog.dialog = null
                        }
                    }
                    this_.enhancerViewModel.cancelRequest()
                    this_.processingViewModel.cancelJob()
                }

                if (this_.enhanceDialog?.isShowing == true) {
                    this_.enhanceDialog?.dismiss()
                } else {
                    val exitHandler = {
                        this_.findNavController().popBackStack()
                    }

                    // The content view and both listeners are set again every time the dialog is
                    // shown. Each button ignores repeat taps within 600 ms.
                    this_.enhanceDialog?.setContentView(this_.dialogBinding.root)
                    this_.enhanceDialog?.setCancelable(true)
                    val dialogBinding = this_.dialogBinding
                    dialogBinding.btnCancel.setOnClickListener(DebouncedClickListener(600L) {
                        this_.enhanceDialog?.dismiss()
                    })
                    dialogBinding.btnYes.setOnClickListener(DebouncedClickListener(600L) {
                        this_.enhanceDialog?.dismiss()
                        exitHandler()
                    })
                    this_.enhanceDialog?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // ColorDrawable(0) is fully transparent, so only the dialog layout's own
                    // background is visible.
                    this_.enhanceDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
                    this_.enhanceDialog?.show()
                }
            }
        }

        @JvmStatic
        fun prepareEditNavigation(this_: EditImageFragment) {
            savedBitmap = this_.bitmap
            val destination = this_.findNavController().currentDestination
            if (destination != null && destination.id == R.id.editImage2) {
                restoreFromEdit = false
                returnedFromEdit = true
                this_.navigateToPremium(R.id.editImage2, "editing")
            }
        }

        @JvmStatic
        fun onImageSourceSelected(this_: EditImageFragment, position: Int) {
            if (position == 0) {
                val onCameraPermission = { granted: Boolean -> this_.selectFromCamera(granted) }

                this_.getActivity()?.let { activity ->
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        onCameraPermission(true)
                    } else {
                        if (activity is MainActivity) {
                            activity.logEvent("camera_permission_dialogue_displayed", true)
                        }
                        this_.permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            } else {
                try {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        type = "image/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    this_.galleryLauncher.launch(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

    /** The replace dialog's camera/gallery choice (EditImageLambda mode 7), set once on the dialog it shows. */
    val imageSourceBinding by lazy { DialogImageSourceBinding.inflate(layoutInflater) }
}
