/*
 * Home screen that turns feature-tile taps into image picks and sends the picked images on to an
 * editor or to bulk enhancement. A tap sets fromScreen and may first show a blocking info dialog,
 * chosen by the "1" string in "app_data". It then opens the camera/gallery chooser or a
 * multi-image picker. The activity-result launchers pass a single Uri to handleSingleImage, which
 * navigates with it, or a list to handlePickedImages, which decodes bitmaps into the
 * activity-scoped BulkEnhanceViewModel on an IO coroutine before navigating. onViewCreated resets
 * shared editing state, sets banners, slider art, the promo widget, click handlers and back
 * handling, and consumes a Uri that MainActivity holds from outside the app.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.home

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.callbacks.BackPressHandler
import app.navigation.callbacks.BaseFragment
import app.premium.callbacks.CountdownViewModel
import billing.PremiumState
import bulk.BulkEnhanceViewModel
import com.gardevex.aiphotoenhancer.App
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import config.HomeConfig
import databinding.DialogEncryptionBinding
import databinding.DialogImageSelectBinding
import databinding.FragmentHomeBinding
import dialogs.DialogUtils
import draggable.DraggableBuilder
import helpers.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ImagePickerListener
import prefs.AppPreferences
import shared.BulkHomeSharedViewModel
import state.AppState
import utils.PickMultipleImages
import app.ui.util.DebouncedClickListener
import util.setDebouncedClickListener
import viewmodels.SharedImageViewModel
import java.io.File

/**
 * Also serves as an ImagePickerListener: onPickImage opens the same single-image document picker
 * as the gallery card, and onPickCancelled does nothing.
 */
class HomeFragment : BaseFragment(), ImagePickerListener {
    /**
     * Lazy on the fragment instance, not on the view, so onCreateView returns the same inflated
     * root each time the view is recreated for this fragment.
     */
    val binding by lazy { FragmentHomeBinding.inflate(layoutInflater) }
    private val viewModel by activityViewModels<SharedImageViewModel>()
    private val homeViewModel by activityViewModels<BulkEnhanceViewModel>()
    /**
     * Built with requireContext on first access, so it must first be touched while the fragment is
     * attached; onDestroyView dismisses it if it is showing.
     */
    private val loadingDialog by lazy { Dialog(requireContext()) }

    override fun onDestroyView() {
        // Dismissing before super keeps a showing dialog from outliving the view it was opened
        // over.
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        super.onDestroyView()
    }
    private val getCameraPermission by lazy { Dialog(requireContext()) }
    private val imageSelectDialog by lazy { Dialog(requireContext()) }
    /**
     * Inflated once; showImageSourceDialog sets this same root as content and rebinds its card
     * listeners on every call.
     */
    private val imageSelectBinding by lazy { DialogImageSelectBinding.inflate(layoutInflater) }
    private val dialog by lazy { Dialog(requireContext()) }
    /**
     * Layout of the blocking info dialog shown by showEncryptionDialog.
     */
    private val binding1 by lazy { DialogEncryptionBinding.inflate(layoutInflater) }
    /**
     * Only its context is used here, to reach the "app_data" SharedPreferences.
     */
    val appPreferences by lazy { AppPreferences(requireContext()) }
    /**
     * Set only by appPromoHandler when the promo widget is shown; the same method reads it
     * afterwards to wire the widget's clicks.
     */
    private var coachmarkBuilder: DraggableBuilder? = null
    private val nativeAdDialog: Dialog? = null
    /**
     * Target file Uri for the camera; TakePicture only reports success, so uploadCamera reads the
     * Uri from here. It is saved and restored with instance state so a result that arrives after
     * recreation still finds it.
     */
    var imageUri: Uri? = null
    /**
     * Feature that started the current pick: 1 enhancer tile, 2 colorize, 3 bulk, 4 the talneDor
     * tiles. handleSingleImage uses it to choose the analytics event and the destination. It
     * starts at 0 and is not reset here.
     */
    private var fromScreen = 0
    override var mainActivity: MainActivity? = null
    private val bulkHomeSharedViewModel by activityViewModels<BulkHomeSharedViewModel>()

    /**
     * Registered in a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires; a picked document arrives as result.data.data.
     */
    private val uploadCrop: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { handleSingleImage(it) }
            }
        }

    /**
     * Runs after the camera writes into imageUri; on success that same Uri goes on as the single
     * image.
     */
    private val uploadCamera =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                imageUri?.let { handleSingleImage(it) }
            }
        }

    /**
     * Launched with the count 10 by openBulkImagePicker on SDK levels above 29; the returned Uri
     * list goes straight to handlePickedImages.
     */
    private val getContentMoreThanTiramisuVersion =
        registerForActivityResult(PickMultipleImages()) { uris ->
            handlePickedImages(uris)
        }

    /**
     * Multi-select result of the ACTION_GET_CONTENT picker used on SDK 29 and below. A cancelled
     * pick or null data does nothing.
     */
    private val getContent: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val uris = ArrayList<Uri>()
                val clipData = data.clipData
                // With several images picked, the Uris come in clipData; for example, 3 picks give
                // itemCount 3 and three entries in uris.
                if (clipData != null) {
                    for (index in 0 until clipData.itemCount) {
                        uris.add(clipData.getItemAt(index).uri)
                    }
                } else {
                    // A single pick may come only as data.data with no clipData.
                    data.data?.let { uris.add(it) }
                }
                handlePickedImages(uris)
            }
        }

    /**
     * The permission result goes to the same method the already-granted path calls directly, so
     * both paths continue identically.
     */
    private val myPermissionsLauncherForFace =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraPermissionResult(isGranted)
        }

    companion object Open {
        @JvmField
        var isHomeEventLogged = false

        /** The splash resets the same flag under this name. */
        var runCountLogged: Boolean
            get() = isHomeEventLogged
            set(value) { isHomeEventLogged = value }
    }

    /**
     * Marks the pick as feature 4. The "1" string in "app_data" decides whether the info dialog
     * must be acknowledged before the source chooser opens; a missing value counts as "1". The
     * stored value must be integer text, or toInt throws.
     */
    private fun onTalneDorClick() {
        mainActivity?.logEvent("bg_remover_btn_home", true)
        fromScreen = 4
        val encryptionFlag = appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
            .getString("1", "1") as String
        if (encryptionFlag.toInt() == 1) {
            showEncryptionDialog { showImageSourceDialog() }
        } else {
            showImageSourceDialog()
        }
    }

    /**
     * Clears the bulk list before picking, so openBulkImagePicker sees all 10 slots free and the
     * new batch does not mix with a previous one.
     */
    private fun onBulkEnhanceClick() {
        mainActivity?.logEvent("bulk_enhancement_tile_home", true)
        homeViewModel.clear()
        fromScreen = 3
        val encryptionFlag = appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
            .getString("1", "1") as String
        if (encryptionFlag.toInt() == 1) {
            showEncryptionDialog { openBulkImagePicker() }
        } else {
            openBulkImagePicker()
        }
    }

    /**
     * Sets the activity's colorize flag before the pick; the outside-image path in onViewCreated
     * clears it again.
     */
    private fun onColorizeClick() {
        val activity = mainActivity
        if (activity != null) {
            activity.isColorizeFlow = true
        }
        fromScreen = 2
        activity?.logEvent("colorize_tile_home", true)
        val encryptionFlag = appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
            .getString("1", "1") as String
        Log.d("HomeFragment", "initClicks: showEncryptionDialog " + encryptionFlag.toInt())
        val encryptionFlag1 = appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
            .getString("1", "1") as String
        // Same gate as the other tiles: a stored "1" shows the info dialog first; any other
        // integer, for example "0", opens the source chooser at once.
        if (encryptionFlag1.toInt() == 1) {
            showEncryptionDialog { showImageSourceDialog() }
        } else {
            showImageSourceDialog()
        }
    }

    /**
     * Goes straight to the face editor without a pick and without setting fromScreen. The tile
     * images are cleared first.
     */
    private fun onGalbeRioClick() {
        mainActivity?.logEvent("face_swap_tile_home", true)
        clearFeatureImages()
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        // Navigating only while home is the current destination keeps a second quick tap from
        // firing navigate a second time once home has been left.
        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            navController.navigate(R.id.faceEditorFragment, null, null)
        }
    }

    /**
     * Called on an IO coroutine from handlePickedImages, once per Uri, in order. Each image is
     * compressed, falling back to the original Uri when compression returns null. It is decoded to
     * a Bitmap and appended to the shared bulk list. A failure is logged and that image is
     * skipped: for 3 Uris with the second failing, bulkData gains 2 bitmaps and selectedIndex ends
     * at 1.
     */
    fun imageProcessingAndForwarding(uri: Uri) {
        Utils.logMessage("imageProcessingAndForwarding", "HomeFragment")
        try {
            val context = context
            if (context != null) {
                val compressedUri = Utils.compressImage(context, uri)
                val targetUri = compressedUri ?: uri
                val bulkViewModel = homeViewModel
                // Decodes the whole image into memory, which is why this work stays off the main
                // thread.
                val bitmap = MediaStore.Images.Media.getBitmap(getContext()?.contentResolver, targetUri)
                val images = bulkViewModel.bulkData
                images.add(bitmap)
                // Points the bulk editor at the image appended last.
                bulkViewModel.selectedIndex = images.size - 1
            }
        } catch (e: Exception) {
            Utils.logException(e, "HomeFragment")
        }
    }

    /**
     * Called from the IO coroutine, so it hops to Main before touching the dialog and the
     * NavController.
     */
    fun navToEditBulkEnhance() {
        Utils.logMessage("navToEditBulkEnhance: -> ${homeViewModel.bulkData}", "HomeFragment")
        lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog.dismiss()
            findNavController().navigate(R.id.bulkEnhanceImageMainFragment)
        }
    }

    // 0 = camera, anything else = document picker
    private fun onImageSourceSelected(source: Int) {
        // When CAMERA is already granted (PERMISSION_GRANTED is 0), the camera opens at once;
        // otherwise the system request is launched and its answer comes back through
        // myPermissionsLauncherForFace.
        if (source == 0) {
            val onPermissionGranted: (Boolean) -> Unit = { onCameraPermissionResult(it) }
            val activity = activity
            if (activity != null) {
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                    onPermissionGranted(true)
                } else {
                    if (activity is MainActivity) {
                        activity.logEvent("camera_permission_dialogue_displayed", true)
                    }
                    myPermissionsLauncherForFace.launch("android.permission.CAMERA")
                }
            }
        } else {
            // The gallery branch opens the system document picker for images; if launching throws,
            // the exception is swallowed and nothing opens.
            try {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = "image/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                uploadCrop.launch(intent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Entry point for multi-picks. An empty list only logs. More than 10 shows the limit dialog,
     * whose confirm action re-enters with the first 10: for 13 picks, confirming processes Uris
     * 0–9 through the else branch, since 10 is not above 10. Declining does nothing.
     */
    fun handlePickedImages(uris: List<Uri>) {
        Utils.logMessage("handlePickedImages: ${uris.size}", "HomeFragment")
        if (uris.isNotEmpty()) {
            if (uris.size > 10) {
                // Copies the list, so the later subList is a view over this copy rather than over
                // the caller's list.
                val remainingPart = uris.toMutableList()
                val activity = activity
                if (activity != null) {
                    val context = context
                    if (context != null) {
                        DialogUtils.showLimitDialog(activity, context, {
                            handlePickedImages(remainingPart.subList(0, 10))
                        }, {})
                    }
                }
            } else {
                // Shown on the calling thread before the IO work starts; navToEditBulkEnhance
                // dismisses it.
                loadingDialogShow()
                // lifecycleScope ties the batch to the fragment's lifecycle, and the images are
                // processed one after another.
                lifecycleScope.launch(Dispatchers.IO) {
                    uris.forEach { uri ->
                        imageProcessingAndForwarding(uri)
                    }
                    // Runs after the loop whatever number of images made it into bulkData.
                    navToEditBulkEnhance()
                }
            }
        } else {
            Utils.logMessage("Pick image from Gallery: No media selected", "HomeFragment")
        }
    }

    /**
     * Logs a per-feature event for fromScreen 1, 2 and 4 only; 3 and 0 log just "select_image". It
     * then shows the loading dialog and navigates with the Uri.
     */
    fun handleSingleImage(uri: Uri) {
        val activity = mainActivity
        if (activity != null) {
            activity.logEvent("select_image", true)
            when (fromScreen) {
                1 -> mainActivity?.logEvent("select_image_enhance", true)
                2 -> mainActivity?.logEvent("select_photo_colorize", true)
                4 -> mainActivity?.logEvent("select_image_bg_remover", true)
            }
        }
        loadingDialogShow()
        // The IO coroutine does no work before switching to Main, so the effect is a deferred
        // dismiss-and-navigate after the loading dialog is shown.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                // The picked image goes on to its editor under "image_obj", by the home helpers'
                // routes: 2131296345 -> 2131296502 for the background remover, 2131296347 -> 2131296818 else.
                findNavController().navigate(if (fromScreen == 4) 2131296502 else 2131296818, bundleOf("image_obj" to uri))
            }
        }
    }

    /**
     * Names a fresh cache file by current time in milliseconds and shares it through FileProvider.
     * The authority must match a provider whose paths cover cacheDir, or getUriForFile throws. A
     * denied permission shows a string-resource toast instead.
     */
    fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            val context = context
            if (context != null) {
                val file = File(context.cacheDir, "Camera-Image-" + System.currentTimeMillis() + ".png")
                imageUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            }
            imageUri?.let { uploadCamera.launch(it) }
        } else {
            val message = getString(2131951815)
            showToast(message)
        }
    }

    /**
     * Free capacity is 10 minus the images already held: with 0 held, a picker opens; with 10, it
     * only logs. On newer SDKs the picker is asked for 10 whatever is already held.
     */
    private fun openBulkImagePicker() {
        if (10 - homeViewModel.bulkData.size > 0) {
            if (Build.VERSION.SDK_INT <= 29) {
                if (10 - homeViewModel.bulkData.size > 0) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "image/*"
                    // EXTRA_ALLOW_MULTIPLE is what makes getContent's callback receive clipData
                    // with several items.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    getContent.launch(intent)
                } else {
                    Utils.logMessage("Max image limit reached.", "HomeFragment")
                }
            } else {
                getContentMoreThanTiramisuVersion.launch(10)
            }
        } else {
            Utils.logMessage("Max image limit reached.", "HomeFragment")
        }
    }

    /**
     * Not cancelable, so only OK continues the flow. OK is debounced at 600 ms, dismisses, then
     * calls the continuation with true; the callers ignore the argument.
     */
    private fun showEncryptionDialog(function: (Boolean) -> Unit) {
        dialog.setContentView(binding1.root)
        dialog.setCancelable(false)
        val dialogBinding = binding1
        // A stored theme of 2 tints the dialog title purple.
        if (appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                .getInt("theme", 0) == 2
        ) {
            dialogBinding.title.setTextColor(
                ResourcesCompat.getColor(resources, R.color.purple_500, null)
            )
        }
        dialogBinding.btnOk.setOnClickListener(DebouncedClickListener(600L) {
            dialog.dismiss()
            function(true)
        })
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.window?.setDimAmount(0.9f)
        dialog.show()
    }

    /**
     * Skips when the dialog is already showing, so repeated calls do not re-set its content. It
     * shows only while the host is a MainActivity that is neither finishing nor destroyed.
     */
    fun loadingDialogShow() {
        val activity = activity
        if (activity != null && !loadingDialog.isShowing) {
            loadingDialog.setContentView(R.layout.custom_dialog_layout)
            loadingDialog.setCancelable(false)
            loadingDialog.window?.setBackgroundDrawable(ColorDrawable(0))
            loadingDialog.window?.setDimAmount(0.9f)
            if (!activity.isFinishing && !activity.isDestroyed && activity is MainActivity) {
                loadingDialog.show()
            }
        }
    }

    /**
     * Cancelable, unlike the info dialog. Each card dismisses first and then passes 0 for camera
     * or 1 for gallery to onImageSourceSelected.
     */
    private fun showImageSourceDialog() {
        imageSelectDialog.setContentView(imageSelectBinding.root)
        imageSelectDialog.setCancelable(true)
        val selectBinding = imageSelectBinding
        selectBinding.btnCancel.setDebouncedClickListener {
            imageSelectDialog.dismiss()
        }
        selectBinding.cardCamera.setDebouncedClickListener {
            imageSelectDialog.dismiss()
            onImageSourceSelected(0)
        }
        selectBinding.cardGallery.setDebouncedClickListener {
            imageSelectDialog.dismiss()
            onImageSourceSelected(1)
        }
        imageSelectDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        imageSelectDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        imageSelectDialog.window?.setDimAmount(0.9f)
        imageSelectDialog.show()
    }

    /**
     * Same intent as the gallery card but without the try, so a launch failure reaches the caller;
     * the result goes to uploadCrop and then handleSingleImage with the current fromScreen.
     */
    override fun onPickImage() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        uploadCrop.launch(intent)
    }

    override fun onPickCancelled() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores only when unset, so a Uri already set on this instance is kept over the saved
        // one.
        if (imageUri == null) {
            imageUri = savedInstanceState?.getParcelable("imageUri")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only when set; a null Uri writes nothing, and onCreate then reads null.
        imageUri?.let { outState.putParcelable("imageUri", it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Returns the lazily inflated binding, so views are created on the first call only.
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // findNavController needs this fragment to sit under a NavHost; the dismissal is limited
        // to times when home is the current destination.
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            val adDialog = nativeAdDialog
            if (adDialog != null && adDialog.isShowing) {
                adDialog.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("HomeFragment", "onResume: permission " + BaseFragment.isPermissionGranted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the host is some other activity type; a missing
        // activity gives null.
        mainActivity = activity as MainActivity?
        val context = context
        if (context != null) {
            val app = context.applicationContext as App
        }
        // Clears the no-limits window flag, so home lays out inside the system bars even if an
        // earlier screen set the flag.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        currentFragment = this
        mainActivity?.setCurrentScreen("home_fragment")
        val fragmentActivity = activity
        if (fragmentActivity != null && fragmentActivity is MainActivity) {
            fragmentActivity.logEvent("main_screen_landed", true)
        }
        // Reaching home marks no image work as in progress.
        AppState.isProcessing = false
        // A TextView's marquee ellipsize scrolls only while the view is selected, hence these
        // three isSelected calls.
        binding.appTitle.isSelected = true
        binding.layoutAppPromo.promoTitle.isSelected = true
        binding.layoutAppPromo.promoSubtitle.isSelected = true
        // These results live in the activity-scoped SharedImageViewModel, so clearing them here
        // means every screen sharing it starts its next edit without the previous output.
        viewModel.apply {
            hdrProcessedDataInfo = null
            hdrProgressData = null
            cartoonStyleInfo = null
            upScaleInfo = null
            bgChangeInfo = null
            starProcessedDataInfo = null
            dnnColorProcessedInfo = null
            changeBGColorInfo = null
            changeBGThemeInfo = null
            blurBackgroundInfo = null
        }
        val context1 = getContext()
        if (context1 != null) {
            // Shows the premium banner as Utils decides; the premium check just below runs
            // afterwards and can hide it again.
            if (!Utils.shouldShowPremiumBanner(context1)) {
                binding.layoutPremium.premiumBanner.visibility = View.GONE
            } else {
                binding.layoutPremium.premiumBanner.visibility = View.VISIBLE
            }
        }
        appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
            .getBoolean("premium_user", false)
        if (PremiumState.isPremium.value == true) {
            binding.layoutPremium.premiumBanner.visibility = View.GONE
        }
        // Logs one event for a stored APP_RUN_COUNT from 1 to 10, for example 3 gives
        // "home_third_time". 0 or anything above 10 logs nothing, but the flag is still set.
        if (!isHomeEventLogged) {
            val activity2 = activity
            if (activity2 != null && activity2 is MainActivity) {
                when (appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                    .getInt("APP_RUN_COUNT", 0)) {
                    1 -> activity2.logEvent("home_first_time", true)
                    2 -> activity2.logEvent("home_second_time", true)
                    3 -> activity2.logEvent("home_third_time", true)
                    4 -> activity2.logEvent("home_four_time", true)
                    5 -> activity2.logEvent("home_five_time", true)
                    6 -> activity2.logEvent("home_six_time", true)
                    7 -> activity2.logEvent("home_seven_time", true)
                    8 -> activity2.logEvent("home_eight_time", true)
                    9 -> activity2.logEvent("home_nine_time", true)
                    10 -> activity2.logEvent("home_ten_time", true)
                }
            }
            isHomeEventLogged = true
        }
        lifecycleScope.launch {
        }
        mainActivity?.imagesUpdatedEvent?.observe(viewLifecycleOwner) {
        }
        if (appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                .getInt("theme", 0) == 2
        ) {
            // Theme 2 swaps the home background drawable.
            binding.root.background = ResourcesCompat.getDrawable(resources, 2131165848, null)
        }
        try {
            val beforeAfterSlider = binding.beforeAfterSlider
            val sliderContext = beforeAfterSlider.context
            if (sliderContext != null) {
                // The new design sets the slider height from the _180dp dimension, or 180 px if
                // resources are unreachable. Both designs take a before/after pair by
                // sliderVariant 0–4, and any other variant gets variant 0's pair.
                if (HomeConfig.isNewDesign) {
                    val sliderView: View = binding.beforeAfterSlider
                    val params = sliderView.layoutParams as ViewGroup.LayoutParams
                    params.height = beforeAfterSlider.context?.resources?.getDimension(
                        R.dimen._180dp
                    )?.toInt() ?: 180
                    sliderView.layoutParams = params
                    when (HomeConfig.sliderVariant) {
                        0 -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166368))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166379))
                        }

                        1 -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166369))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166380))
                        }

                        2 -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166370))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166381))
                        }

                        3 -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166371))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166382))
                        }

                        4 -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166372))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166383))
                        }

                        else -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166368))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166379))
                        }
                    }
                } else {
                    when (HomeConfig.sliderVariant) {
                        0 -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166362))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166373))
                        }

                        1 -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166363))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166374))
                        }

                        2 -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166364))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166375))
                        }

                        3 -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166365))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166376))
                        }

                        4 -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166366))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166377))
                        }

                        else -> {
                            beforeAfterSlider.setBeforeImage(ContextCompat.getDrawable(sliderContext, 2131166362))
                            beforeAfterSlider.setAfterImage(ContextCompat.getDrawable(sliderContext, 2131166373))
                        }
                    }
                }
            }
        } catch (err: Exception) {
        } catch (err: OutOfMemoryError) {
        }
        mainActivity?.homeReadyEvent?.observe(viewLifecycleOwner) {
        }
        // Only when the "timer50" flag is stored true is j called on the activity's timerEvent,
        // with true.
        if (appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                .getBoolean("timer50", false)
        ) {
            Utils.logMessage("Timer available", "HomeFragment")
            val timerEvent = mainActivity?.timerEvent
            timerEvent?.j(true)
        }
        mainActivity?.timerEvent?.observe(viewLifecycleOwner) {
        }
        CoroutineScope(Dispatchers.IO).launch {
        }
        // Both the recent-images list and its container follow the same Utils decision.
        if (Utils.shouldHideRecentImages(appPreferences)) {
            binding.recentImagesList.visibility = View.GONE
            binding.recentImagesLayout.visibility = View.GONE
        } else {
            binding.recentImagesList.visibility = View.VISIBLE
            binding.recentImagesLayout.visibility = View.VISIBLE
        }

        binding.apply {
            if (getContext() != null) {
                // The new design shows proCard and hides premiumCard; the old design does the
                // reverse.
                if (HomeConfig.isNewDesign) {
                    proCard.visibility = View.VISIBLE
                    premiumCard.visibility = View.GONE
                } else {
                    proCard.visibility = View.GONE
                    premiumCard.visibility = View.VISIBLE
                }
            }
        }

        // The "0" string in "app_data" picks the promo path. "1" calls appPromoHandler at once,
        // and its own parity check then hides the widget, since 1 is odd. An even value like "4"
        // waits for homeReadyEvent to deliver true. Another odd value like "3" hides it. The value
        // must be integer text.
        val promoCount = appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
            .getString("0", "0") as String
        if (promoCount.toInt() == 1) {
            appPromoHandler()
        } else {
            val promoCount1 = appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                .getString("0", "0") as String
            if (promoCount1.toInt() % 2 == 0) {
                mainActivity?.homeReadyEvent?.observe(viewLifecycleOwner) {
                    if (it == true) {
                        appPromoHandler()
                    }
                }
            } else {
                binding.layoutAppPromo.root.visibility = View.GONE
            }
        }

        val clickActivity = activity
        if (clickActivity != null) {
            val clickContext = getContext()
            if (clickContext != null) {
                binding.apply {
                    // The enhancer tile sets feature 1 and opens the source chooser without the
                    // info dialog the other pick tiles may show.
                    cardEnhancerFeature.setDebouncedClickListener {
                        fromScreen = 1
                        showImageSourceDialog()
                    }
                    ivPremium.setDebouncedClickListener {
                    }
                    offer50IV.setDebouncedClickListener {
                    }
                    offer50TV.setDebouncedClickListener {
                    }
                    galbeRioBtn.setDebouncedClickListener {
                        onGalbeRioClick()
                    }
                    // Each feature has a plain and a Gem button bound to the same handler, so both
                    // take identical paths.
                    bulkEnhanceBtn.setDebouncedClickListener {
                        onBulkEnhanceClick()
                    }
                    bulkEnhanceGemBtn.setDebouncedClickListener {
                        onBulkEnhanceClick()
                    }
                    galbeRioGemBtn.setDebouncedClickListener {
                        onGalbeRioClick()
                    }
                    colorizeBtn.setDebouncedClickListener {
                        onColorizeClick()
                    }
                    colorizeGemBtn.setDebouncedClickListener {
                        onColorizeClick()
                    }
                    talneDorBtn.setDebouncedClickListener {
                        onTalneDorClick()
                    }
                    talneDorGemBtn.setDebouncedClickListener {
                        onTalneDorClick()
                    }
                }
            }
        }

        // Back on home opens the exit dialog (BackPressHandler kind 12). The callback is bound to
        // viewLifecycleOwner, so it is removed with the view.
        val callback = BackPressHandler(this, 12)
        try {
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        } catch (err: Exception) {
        }

        // Each creation of the home view stores "first" as "0".
        val editor = appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
        editor.putString("first", "0").apply()
        editor.apply()

        // Hides the banner when premium turns true later; a later false does not show it again.
        PremiumState.isPremium.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.layoutPremium.premiumBanner.visibility = View.GONE
            }
        }
        mainActivity?.homeRefreshEvent?.observe(viewLifecycleOwner) {
        }

        Log.d("HomeFragment", "fromDeepLinkingHandler: ${mainActivity?.fromDeepLinkingHandler}")
        val deepLinkActivity = mainActivity
        // Consumes a Uri handed to MainActivity from outside the app. It clears the colorize flag
        // and sends the image on with the current fromScreen, which is 0 on a new fragment and so
        // not the talneDor destination. The Uri is then cleared so a recreated view does not send
        // it again.
        if (deepLinkActivity?.fromDeepLinkingHandler != null) {
            if (deepLinkActivity != null) {
                val uri = deepLinkActivity.fromDeepLinkingHandler
                if (uri != null) {
                    deepLinkActivity.logEvent("image_from_outside_app", true)
                    val currentActivity = mainActivity
                    if (currentActivity != null && currentActivity.isColorizeFlow) {
                        currentActivity.isColorizeFlow = false
                    }
                    handleSingleImage(uri)
                    mainActivity?.fromDeepLinkingHandler = null
                }
            }
        } else {
            val mediaActivity = activity
            if (mediaActivity != null) {
                CoroutineScope(Dispatchers.Main).launch {
                }
            }
        }
    }

    /**
     * Shows the draggable promo only on an even "0" count and while the activity's promoState is 0
     * or 1. It sets 1 so the next visit still shows it. State 2, set by the close button, hides
     * it.
     */
    private fun appPromoHandler() {
        val promoCount = appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
            .getString("0", "0") as String
        if (promoCount.toInt() % 2 == 0) {
            Log.d("HomeFragment", "appPromoHandler: ${mainActivity?.promoState}")
            val activity1 = mainActivity
            // && binds tighter than ||, so this reads as "promoState is 0, or promoState is 1",
            // each with a non-null activity.
            if (activity1 != null && activity1.promoState == 0 || activity1 != null && activity1.promoState == 1) {
                activity1?.promoState = 1
                binding.layoutAppPromo.root.visibility = View.VISIBLE
                val promoView = binding.layoutAppPromo.root
                val builder = DraggableBuilder()
                builder.targetView = promoView
                builder.configure()
                builder.configure()
                builder.configure()
                builder.configure()
                coachmarkBuilder = builder
                // Posting waits until the slider has been laid out, then raises the promo above it
                // in the drawing order.
                binding.beforeAfterSlider.post {
                    binding.layoutAppPromo.root.bringToFront()
                }
                val context = context
                if (context != null) {
                    val animation = AnimationUtils.loadAnimation(context, R.anim.pulse_animation)
                    binding.layoutAppPromo.root.animation = animation
                }
            } else {
                binding.layoutAppPromo.root.visibility = View.GONE
                Log.d("HomeFragment", "appPromoHandler: already closed")
            }
        } else {
            binding.layoutAppPromo.root.visibility = View.GONE
            Log.d("HomeFragment", "Odd App open count. So no draggable app promotion widget")
        }
        // The builder kept from any earlier call is still wired here, even when this call hid the
        // widget.
        val builder = coachmarkBuilder
        if (builder != null) {
            // The target's own click listener does nothing, but it absorbs taps on the widget. The
            // cast below needs the promo root to be a ConstraintLayout, or it throws.
            val targetView = builder.targetView as View
            targetView.setOnClickListener(DebouncedClickListener(600L) {
            })
            // close button inside the draggable promo widget
            val closeButton: View = (targetView as ConstraintLayout).getViewById(2131297264)
            closeButton.setOnClickListener(DebouncedClickListener(600L) {
                // Setting promoState to 2 makes later appPromoHandler calls take the hidden
                // branch.
                targetView.visibility = View.GONE
                mainActivity?.promoState = 2
            })
        }
    }

    /**
     * Drops the tile drawables before leaving for the face editor; only the new design's tiles are
     * cleared.
     */
    fun clearFeatureImages() {
        val homeBinding = binding
        if (HomeConfig.isNewDesign) {
            homeBinding.talneDorImage.setImageDrawable(null)
            homeBinding.galbeRioImage.setImageDrawable(null)
            homeBinding.colorizeImage.setImageDrawable(null)
            homeBinding.bulkEnhanceImage.setImageDrawable(null)
        }
    }

    /** The 50 % offer's countdown, shared with the offer screen (OfferTimerCollector kind 1). */
    val imageViewModel = activityViewModels<CountdownViewModel>()

    /** Shows the offer's time left, "hh:mm:ss", in the offer badge. */
    fun showCodeText(code: String) {
        // Makes both badge views visible on every call, so a later code shows the badge again even
        // after hideLoading hid it.
        binding.offer50IV.visibility = View.VISIBLE
        binding.offer50TV.visibility = View.VISIBLE
        (binding.offer50TV as TextView).text = code
    }

    /** Hides the offer badge once its time is up; the activity's offer flag goes false. */
    fun hideLoading() {
        binding.offer50IV.visibility = View.GONE
        binding.offer50TV.visibility = View.GONE
        mainActivity?.consentStatus?.value = false
    }

    /** The feature tapped last (4 opens the second editor); reset to 0 when the image goes on. */
    @JvmField var selectedFeature = 0

    /** The dialog loadingDialogShow shows, for home's Java tasks to dismiss. */
    val progressDialog: Dialog get() = loadingDialog
}
