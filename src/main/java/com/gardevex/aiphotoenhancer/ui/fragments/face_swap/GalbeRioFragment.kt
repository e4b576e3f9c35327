/*
 * Runs a face-swap screen: the user picks a first image (a template fetched by URL, a gallery file
 * handed over through the shared view model, or a camera shot) and a second image, then uploads
 * the second image and hands the result to callback objects. The shared activity-scoped view
 * models carry the entry source in, and the fields first/secondImageUri, first/secondImagePath,
 * isSelectingSecondImage and isFromTemplate hold the selection state between steps. Most clicks,
 * results and dialog buttons are routed through small callback classes built with this fragment
 * and an integer code, so the code picks the action. callGalbeRioApi needs both URIs set and the
 * matching paths, and the Generate button stays disabled until updateUiVisibility enables it.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.face_swap

import app.photo.handlers.MultiActionLambda
import app.callbacks.ResultCallback
import app.ads2.InterstitialAds
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.callbacks.BackPressHandler
import app.navigation.callbacks.BaseFragment
import app.billing.BillingManager
import app.ui.util.DebouncedClickListener
import clicks.setDebouncedClickListener
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import config.AppConfig
import databinding.DialogConfirmBinding
import databinding.DialogImageSourceBinding
import databinding.DialogOkBinding
import databinding.DialogPermissionBinding
import databinding.DialogProcessingBinding
import app.databinding.FragmentGalbeRioBinding
import app.dialog.LoadingDialog
import app.enhancer2.EnhancerViewModel
import app.bulkedit.NoOpIntAction
import app.galberio.DialogRegistry
import app.galberio.GalbeRioLazyInitializer
import app.galberio.GalbeRioResultCallback
import app.galberio.GalbeRioStatusCallback
import app.galberio.GalbeRioUploadCallback
import app.galberio.ImageProcessingTask
import app.galberio.GalbeRioSourceAction
import app.galberio.NativeAdLoadCallback
import app.galberio.GalbeRioDismissClickListener
import app.galberio.LoadingMessageCycler
import app.galberio.GalbeRioCallback
import app.galberio.ViewCallbackDispatcher
import app.galberio.UploadErrorCallback
import app.galberio.GalbeRioLifecycleTask
import app.galberio.uploadToStorage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.NetworkUtil
import unnamed.NativeAdManager
import permission.PermissionCallback
import app.bitmap.AppContextHolder
import app.task2.TaskRunner
import templates.FaceSwapService
import utils.ApiConstants
import app.bitmap.isPremiumUser
import app.bitmap.logValue
import java.io.File
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * Also acts as the PermissionCallback whose granted path opens the image picker.
 */
class GalbeRioFragment : BaseFragment(), PermissionCallback {

    /**
     * Inflated once per fragment instance, so onCreateView returns this same root each time the
     * view is rebuilt.
     */
    val binding by lazy { FragmentGalbeRioBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity, so template and gallery choices set by other screens are visible
     * here and persist until onDestroy clears them.
     */
    val templateSelectionViewModel: FaceSwapService by activityViewModels()
    val galbeRioViewModel: EnhancerViewModel by activityViewModels()

    /**
     * Content URI handed to TakePicture; set in onCameraResult just before the launch.
     */
    var cameraImageUri: Uri? = null
    /**
     * Remote template location built from AppConfig.templateBaseUrl; in template mode it replaces
     * firstImagePath as the first image sent on.
     */
    var templateImagePath: String? = null
    var firstImageUri: Uri? = null
    var secondImageUri: Uri? = null
    /**
     * Local file paths that callGalbeRioApi turns into Files for upload; the URIs alone are not
     * enough.
     */
    var firstImagePath: String? = null
    var secondImagePath: String? = null
    /**
     * Chooses which slot a camera shot fills, which branch updateUiVisibility takes, and whether
     * back asks for confirmation.
     */
    var isSelectingSecondImage = false
    /**
     * True when the first image came from a template, so no local first file exists and the delete
     * icon stays hidden.
     */
    var isFromTemplate = false
    val timeZoneId: String = TimeZone.getDefault().id
    val appContextHolder by lazy { AppContextHolder(requireContext().applicationContext) }
    /**
     * Exception handler that ignores every error; combined with Dispatchers.IO in
     * processAndForwardImage, a failing ImageProcessingTask ends without crashing the app.
     */
    val coroutineScope = CoroutineExceptionHandler { _, _ -> }
    /**
     * Created on first use and reused; setContentView is applied again on each showLoadingDialog
     * call.
     */
    val loadingDialog by lazy { Dialog(requireContext()) }

    override fun onDestroyView() {
        // Dismissed before the view goes away so a visible non-cancelable loading dialog is not
        // left on screen.
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        super.onDestroyView()
    }
    /**
     * Each dialog is paired with one binding that is reused on every show, so its content view is
     * re-set each time.
     */
    val imageSourceDialog by lazy { Dialog(requireContext()) }
    val imageSourceBinding by lazy { DialogImageSourceBinding.inflate(layoutInflater) }
    val nativeAdDialog by lazy { Dialog(requireContext()) }
    val nativeAdBinding by lazy { DialogProcessingBinding.inflate(layoutInflater) }
    val confirmDialog by lazy { Dialog(requireContext()) }
    val confirmDialogBinding by lazy { DialogConfirmBinding.inflate(layoutInflater) }
    val okDialog by lazy { Dialog(requireContext()) }
    val okDialogBinding by lazy { DialogOkBinding.inflate(layoutInflater) }
    /**
     * A LoadingDialog holding the permission layout; shown by showUploadOptionsDialog.
     */
    val uploadOptionsDialog by lazy { LoadingDialog(requireContext()) }
    val uploadOptionsBinding by lazy { DialogPermissionBinding.inflate(layoutInflater) }

    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * is created; the camera writes the picture into the URI passed to launch, and the outcome
     * reaches GalbeRioResultCallback with code 0.
     */
    val cameraLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture(), GalbeRioResultCallback(this, 0)::onActivityResult)

    /**
     * Launched with ACTION_OPEN_DOCUMENT intents from onPermissionGranted and the gallery branch
     * of launchImageSource; results arrive with code 1.
     */
    val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GalbeRioResultCallback(this, 1)::onActivityResult)

    /**
     * The result of this permission request arrives in GalbeRioResultCallback with code 2.
     */
    val returnedFromSettingsLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), GalbeRioResultCallback(this, 2)::onActivityResult)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Builds the same image-only, openable, read-granting document intent as launchImageSource's
     * gallery branch.
     */
    override fun onPermissionGranted() {
        Log.d("GalbeRioFragment", "OnPermissionGranted: ")
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        galleryLauncher.launch(intent)
    }

    /**
     * Only logs; no dialog or state change follows a refusal here.
     */
    override fun onPermissionNotGranted() {
        Log.d("GalbeRioFragment", "OnPermissionNotGranted: ")
    }

    companion object {
        /**
         * Static, so it survives across fragment instances; onViewCreated reads it to resume work
         * and onResume clears it.
         */
        @JvmField
        var returnedFromSettings = false

        /** The back handler's form (BackPressHandler kind 9). */
        @JvmStatic
        fun handleBackPress(fragment: GalbeRioFragment) = fragment.handleBackPress()
    }

    // The dialogs' actions (MultiActionLambda types 23 to 25) read these under other names.
    fun discardDialog(): Dialog = confirmDialog
    fun infoDialog(): Dialog = okDialog
    fun appViewModel(): AppContextHolder = appContextHolder

    /**
     * onViewCreated disables Generate before onResume runs, so this re-enables it once after
     * returning with the flag set.
     */
    override fun onResume() {
        super.onResume()
        Log.d("GalbeRioFragment", "onResume: permission ${BaseFragment.permissionStatus}")
        if (returnedFromSettings) {
            returnedFromSettings = false
            binding.vGenerateBtn.isEnabled = true
        }
    }

    /**
     * Deletes the whole app cache directory, not only files from this screen; any exception is
     * ignored.
     */
    override fun onDestroy() {
        // Clean up cache directory
        context?.let { ctx ->
            try {
                ctx.cacheDir.deleteRecursively()
            } catch (_: Exception) {
            }
            // Clearing these keeps a later visit from re-entering the template or gallery branch
            // of onViewCreated with stale data.
            templateSelectionViewModel.resultImage = null
            templateSelectionViewModel.faceTemplate = null
            templateSelectionViewModel.galleryImagePath = null
            templateSelectionViewModel.specificTemplate = null
        }
        // Skipped work only when context is already null; super is called either way.
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { fragmentActivity ->
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            (fragmentActivity as MainActivity).setCurrentScreen("face_swap_fragment")
        }
        currentFragment = this
        activity as MainActivity?
        val backPressCallback = BackPressHandler(this, 9)
        try {
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
        } catch (_: Exception) {
        }
        // Entry sources are checked in order and only the first match runs: return from settings,
        // faceTemplate, specificTemplate, then galleryImagePath.
        if (returnedFromSettings) {
            // Here the stored save count is compared with AppConfig.maxGalbeRioSaves for equality;
            // only an exact match stops the resumed flow.
            if (appContextHolder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                    .getInt("FACE_SWAP_IMAGE_SAVE_COUNT", 0) == AppConfig.maxGalbeRioSaves
            ) {
                Log.d("GalbeRioFragment", "cameBackToDoGalbeRio: All available save image used")
            } else {
                showInterstitialOrProceed()
            }
        } else if (templateSelectionViewModel.faceTemplate != null) {
            templateSelectionViewModel.faceTemplate?.let { template ->
                Log.d("GalbeRioFragment", "comingFromTemplateSelection: $template")
                isFromTemplate = true
                templateSelectionViewModel.isTemplateSelected = true
                // Plain string concatenation with no separator added, so the base must already end
                // where template.file can follow.
                val path = AppConfig.templateBaseUrl + template.file
                templateImagePath = path
                Uri.parse(path)?.let { processAndForwardImage(it) }
            }
        } else if (templateSelectionViewModel.specificTemplate != null) {
            templateSelectionViewModel.specificTemplate?.let { template ->
                Log.d("GalbeRioFragment", "comingFromTemplateSelection: $template")
                isFromTemplate = true
                templateSelectionViewModel.isTemplateSelected = true
                val path = AppConfig.templateBaseUrl + template.file
                templateImagePath = path
                Uri.parse(path)?.let { processAndForwardImage(it) }
            }
        } else if (templateSelectionViewModel.galleryImagePath != null) {
            (activity as? MainActivity)?.logAnalyticsEvent("select_general_face_swap", true)
            // Only the general gallery path logs this analytics event; the template branches do
            // not.
            templateSelectionViewModel.galleryImagePath?.let { path ->
                isFromTemplate = false
                templateSelectionViewModel.isTemplateSelected = false
                Log.d("GalbeRioFragment", "comingFromTemplateSelection: $path")
                context?.let { ctx ->
                    firstImagePath = path
                    // Wraps the local file in a FileProvider content URI; the path must lie in a
                    // directory the provider is configured for, or getUriForFile throws.
                    FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", File(path))
                        ?.let { processAndForwardImage(it) }
                }
            }
        }
        // Premium here needs both the static flag and the LiveData value true; otherwise the
        // save-limit views keep their state.
        if (BillingManager.isPremium && BillingManager.premiumState.value == true) {
            binding.ivSaveLimit.visibility = View.GONE
            binding.tvSaveLimit.visibility = View.GONE
        } else {
            Log.d(
                "GalbeRioFragment",
                "handleClicks: " + appContextHolder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                    .getInt("FACE_SWAP_IMAGE_SAVE_COUNT", 0)
            )
            // At or above the free limit, the info text, limit text and icon switch to their
            // limit-reached resources.
            if (appContextHolder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                    .getInt("FACE_SWAP_IMAGE_SAVE_COUNT", 0) >= AppConfig.maxGalbeRioSaves
            ) {
                context?.let { ctx ->
                    binding.tvSaveInfo.text = ctx.getString(2131951805)
                    binding.tvSaveLimit.text = ctx.getString(2131952422)
                    binding.ivSaveLimit.setImageResource(2131165982)
                }
            }
        }
        if (!BillingManager.isPremium && BillingManager.premiumState.value == false) {
            appContextHolder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                .getInt("FACE_SWAP_IMAGE_SAVE_COUNT", 0)
        }
        // Generate stays disabled until updateUiVisibility sees a second image.
        binding.vGenerateBtn.isEnabled = false
        // isFromTemplate has already been set by the entry branches above, so this title choice
        // depends on running after them.
        if (isFromTemplate) {
            binding.toolbar.tvTitle.text = getString(2131952409)
        } else {
            binding.toolbar.tvTitle.text = getString(2131951901)
        }
        // Underlines and colours the whole string from 0 to its length; an index error leaves the
        // text unstyled but still set.
        context?.let { ctx ->
            val tvPerDesc2 = binding.tvPerDesc2
            val text = ctx.getString(2131952293)
            val spannable = SpannableString(text)
            try {
                spannable.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                spannable.setSpan(
                    ForegroundColorSpan(ctx.getColor(2131034143)),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            } catch (_: IndexOutOfBoundsException) {
            }
            tvPerDesc2.text = spannable
        }
        activity?.let {
            // Preloads an interstitial so showInterstitialOrProceed can show one later without
            // waiting.
            InterstitialAds.loadInterstitial(it, "ca-app-pub-0000000000000000/0000000000", NoOpIntAction.NOOP_INT_ZERO)
        }
        // Codes 8 to 13 select the action GalbeRioLazyInitializer runs for each view; the
        // listeners are debounced.
        with(binding) {
            vUploadImage.setDebouncedClickListener(GalbeRioLazyInitializer(this@GalbeRioFragment, 8))
            ifvDeleteImage.setDebouncedClickListener(GalbeRioLazyInitializer(this@GalbeRioFragment, 9))
            ifvAddNew.setDebouncedClickListener(GalbeRioLazyInitializer(this@GalbeRioFragment, 10))
            vGenerateBtn.setDebouncedClickListener(GalbeRioLazyInitializer(this@GalbeRioFragment, 11))
            toolbar.btnBack.setDebouncedClickListener(GalbeRioLazyInitializer(this@GalbeRioFragment, 12))
            tvPerDesc2.setDebouncedClickListener(GalbeRioLazyInitializer(this@GalbeRioFragment, 13))
        }
        val premiumStateHandler = GalbeRioStatusCallback(this, 6)
        // Observed with the view lifecycle, so premium changes reach code 6 only while the view
        // exists.
        BillingManager.premiumState.observe(viewLifecycleOwner, Observer(premiumStateHandler))
    }

    /**
     * Camera and gallery cards are wired only when an activity is attached; they pass source 0 or
     * 1 to GalbeRioSourceAction.
     */
    fun showImageSourceDialog() {
        imageSourceDialog.setContentView(imageSourceBinding.root)
        imageSourceDialog.setCancelable(true)
        with(imageSourceBinding) {
            activity?.let {
                btnCancel.setDebouncedClickListener(GalbeRioLazyInitializer(this@GalbeRioFragment, 21))
                cardCamera.setDebouncedClickListener(GalbeRioSourceAction(0, it, this@GalbeRioFragment))
                cardGallery.setDebouncedClickListener(GalbeRioSourceAction(1, it, this@GalbeRioFragment))
            }
            imageSourceDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            imageSourceDialog.window?.let { com.applovin.mediation.adapters.a_2.t(it, Color.TRANSPARENT) }
            // show() is attempted only on a live, non-finishing activity so no window is added to
            // one that is going away.
            activity?.let { fragment ->
                if (!fragment.isFinishing && !fragment.isDestroyed)
                    imageSourceDialog.show()
            }
        }
    }

    /**
     * Dismisses only a showing dialog on a live activity; an IllegalArgumentException from dismiss
     * is swallowed.
     */
    fun dismissNativeAdDialog(a: FragmentActivity) {
        try {
            if (nativeAdDialog != null &&
                nativeAdDialog.isShowing &&
                !a.isDestroyed &&
                !a.isFinishing
            ) {
                nativeAdDialog.dismiss()
            }
        } catch (_: IllegalArgumentException) {
        }
    }

    /**
     * Three outcomes in order: close an open confirm dialog, ask before discarding the
     * second-image step, or leave the screen.
     */
    fun handleBackPress() {
        if (confirmDialog.isShowing) {
            confirmDialog.dismiss()
        } else if (isSelectingSecondImage) {
            // Code 7 is the action the Yes button runs through MultiActionLambda type 24; Cancel
            // uses type 23 with DialogRegistry.
            val onConfirm = GalbeRioLazyInitializer(this, 7)
            confirmDialog.setContentView(confirmDialogBinding.root)
            confirmDialog.setCancelable(true)
            with(confirmDialogBinding) {
                ivIcon.visibility = View.INVISIBLE
                btnCancel.setOnClickListener(
                    DebouncedClickListener(600L, MultiActionLambda(23, DialogRegistry, this@GalbeRioFragment))
                )
                btnYes.setOnClickListener(
                    DebouncedClickListener(600L, MultiActionLambda(24, onConfirm, this@GalbeRioFragment))
                )
            }
            confirmDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            confirmDialog.window?.let { com.applovin.mediation.adapters.a_2.t(it, Color.TRANSPARENT) }
            confirmDialog.show()
        } else {
            val navController = findNavController()
            if (navController != null) {
                val destination = navController.currentDestination
                // Pops only when the current destination has the id checked here, so a back press
                // after navigation has moved on does not pop another screen.
                if (destination != null && destination.id == 2131296845) {
                    navController.popBackStack()
                }
            }
        }
    }

    /**
     * Shows the loading dialog on the calling thread first, so it must be called from the main
     * thread.
     */
    fun processAndForwardImage(uri: Uri) {
        Log.d("GalbeRioFragment", "imageProcessingAndForwarding: $uri")
        showLoadingDialog()
        // A new scope is made per call and is not bound to the fragment lifecycle, so the task is
        // not cancelled when the view goes away.
        CoroutineScope(Dispatchers.IO.plus(coroutineScope)).launch(block = ImageProcessingTask(this, uri))
    }

    // Maps the elapsed seconds since the request started to a 10-second bucket ("1".."13")
    fun logApiResponseTime(st: Long): String {
        Log.d("GalbeRioFragment", "apiResponseTimeFinder: APi Response Timer start -> $st")
        val et = System.currentTimeMillis()
        Log.d("GalbeRioFragment", "apiResponseTimeFinder: APi Response Timer end -> $et")
        // Integer division truncates: 9,999 ms gives 9 and bucket "1", and 25,300 ms gives 25 and
        // bucket "3".
        val rt = (et - st) / 1000
        Log.d("GalbeRioFragment", "apiResponseTimeFinder: APi Response Time -> $rt")
        // A negative difference, for example when the system clock moves back, matches no range
        // and falls to "13", as does 120 s or more.
        val time = when (rt.toInt()) {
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
        return time
    }

    fun callGalbeRioApi() {

        // Both URIs must be set; otherwise it returns after a log and nothing is uploaded.
        if (firstImageUri == null || secondImageUri == null) {
            Log.d("GalbeRioFragment", "galbeRioApiCalled: Both Images not selected")
            return
        }

        // Check if the API call is from specific image selection or from normal image selection
        if (isFromTemplate) {
            // Inside these blocks, it is galbeRioViewModel from the outer let, since the inner
            // lambdas name their own parameters.
            galbeRioViewModel.let {
                Log.d("GalbeRioFragment", "galbeRioApiCalled: 1  $templateImagePath")

                Log.d("GalbeRioFragment", "galbeRioApiCalled: 2  $secondImageUri\n$secondImagePath")

                // Template mode uploads only the second image; the template URL goes to
                // GalbeRioCallback. Missing paths end the call with no log.
                if (secondImagePath != null && templateImagePath != null) {
                    val imageFile2 = File(secondImagePath!!)
                    val templatePath = templateImagePath!!
                    activity?.let { activity ->
                        (activity as? MainActivity)?.apply {
                            logAnalyticsEvent("storage_api_call", true)
                            logAnalyticsEvent("face_swap_process_start", true)
                        }
                        // Start time taken before upload and passed to both callbacks for timing.
                        val currentTime = System.currentTimeMillis()
                        // The processing dialog with its native ad is shown before the upload
                        // starts, so it is up while the request runs.
                        showNativeAdDialog(activity)
                        it.uploadToStorage(
                            "galberio",
                            ApiConstants.clientId,
                            imageFile2,
                            GalbeRioCallback(this, activity, templatePath, currentTime, imageFile2),
                            UploadErrorCallback(this, activity, imageFile2, currentTime, 2),
                            ViewCallbackDispatcher(2, activity, this@GalbeRioFragment)
                        )
                    }
                }
            }
        } else {
            galbeRioViewModel.let {

                Log.d("GalbeRioFragment", "galbeRioApiCalled: 1  $firstImageUri\n$firstImagePath")

                Log.d("GalbeRioFragment", "galbeRioApiCalled: 2  $secondImageUri\n$secondImagePath")

                // Non-template mode needs both local paths; the second file is uploaded and the
                // first file is handed to GalbeRioUploadCallback.
                if (secondImagePath != null && firstImagePath != null) {
                    val imageFile2 = File(secondImagePath!!)
                    val imageFile1 = File(firstImagePath!!)
                    activity?.let { activity ->
                        (activity as? MainActivity)?.apply {
                            logAnalyticsEvent("storage_api_call", true)
                            logAnalyticsEvent("face_swap_process_start", true)
                        }
                        val currentTime = System.currentTimeMillis()
                        showNativeAdDialog(activity)
                        it.uploadToStorage(
                            "galberio",
                            ApiConstants.clientId,
                            imageFile2,
                            GalbeRioUploadCallback(this, activity, imageFile1, currentTime, imageFile2),
                            UploadErrorCallback(this, activity, imageFile2, currentTime, 1),
                            ViewCallbackDispatcher(1, activity, this@GalbeRioFragment)
                        )
                    }
                }
            }
        }
    }

    /**
     * viewLifecycleOwner throws when no view exists, so the view is checked first; the launched
     * task is cancelled with the view, and other exceptions are swallowed.
     */
    fun launchWithViewLifecycle(message: String) {
        try {
            if (view != null) {
                viewLifecycleOwner.lifecycleScope.launch(block = GalbeRioLifecycleTask(this, message))
            } else logValue("view is null!", "GalbeRioFragment")
        } catch (_: Exception) {
        }
    }

    /**
     * t equal to 0 means camera; any other value opens the gallery picker.
     */
    fun launchImageSource(t: Int) {

        if (t == 0) {
            val onCameraPermission = GalbeRioStatusCallback(this, 7)
            activity?.let {

                val cameraPermissionGranted = ContextCompat.checkSelfPermission(
                    it, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
                if (cameraPermissionGranted) {
                    // With permission already held, code 7 is invoked with true directly, skipping
                    // the request.
                    onCameraPermission.invoke(true)
                } else {
                    if (it is MainActivity) {
                        it.logAnalyticsEvent("camera_permission_dialogue_displayed", true)
                    }
                    // Requests the camera permission; the outcome reaches GalbeRioResultCallback
                    // with code 2.
                    returnedFromSettingsLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        } else {

            Log.d("GalbeRioFragment", "selectFromGallery: ")

            try {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "image/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Launch failures, such as no app handling the intent, are swallowed with no
                // message.
                galleryLauncher.launch(intent)

            } catch (_: Exception) {

            }
        }
    }

    /**
     * Needs network; without it only a toast is shown and the API is not called.
     */
    fun showInterstitialOrProceed() {
        val proceed = {
            callGalbeRioApi()
        }
        context?.let {
            if (NetworkUtil.isNetworkAvailable(it)) {

                activity?.let {
                    // Only when APP_RUN_COUNT is exactly 1 does an ad step come first; any other
                    // count calls callGalbeRioApi at once.
                    if (appContextHolder.context.getSharedPreferences(
                            "app_data",
                            Context.MODE_PRIVATE
                        ).getInt("APP_RUN_COUNT", 0) == 1
                    ) {
                        val onAdResult = GalbeRioStatusCallback(this, 8)
                        // Non-premium users see the interstitial, whose state goes through
                        // ResultCallback code 9 to onAdResult; premium users get onAdResult(true)
                        // at once.
                        if (!BillingManager.isPremium && BillingManager.premiumState.value == false) {
                            activity?.let {
                                InterstitialAds.showInterstitial(
                                    it,
                                    "ca-app-pub-0000000000000000/0000000000",
                                    false,
                                    { state: Int -> ResultCallback(this, it, onAdResult, 9).invoke(state) }
                                )
                            }
                        } else {
                            onAdResult.invoke(true)
                        }
                    } else {
                        proceed()
                    }
                }
            } else {
                context?.let {
                    it.getString(R.string.no_internet_connection)
                        ?.let { it1 -> showToast(it1) }
                }
            }
        }
    }

    /**
     * Non-cancelable and shown only on a live MainActivity; onDestroyView dismisses it.
     */
    fun showLoadingDialog() {
        activity?.let {
            loadingDialog.setContentView(R.layout.loading_dialog)
            loadingDialog.setCancelable(false)
            loadingDialog.window?.let { window -> com.applovin.mediation.adapters.a_2.t(window, Color.TRANSPARENT) }
            if (!it.isFinishing && !it.isDestroyed && it is MainActivity) {
                loadingDialog.show()
            }
        }
    }

    fun showNativeAdDialog(a: FragmentActivity) {
        nativeAdDialog.setContentView(nativeAdBinding.root)
        nativeAdDialog.setCancelable(false)

        with(nativeAdBinding) {

            context?.let { ctx ->

                val templateNativeAdLoaded = Ref.BooleanRef()

                val nativeAdManager = NativeAdManager(a)
                nativeAdManager.loadNativeAd(
                    false, a,
                    layoutNativeAd.admobNativeContainerMain,
                    layoutNativeAd.nativeContainerMain,
                    NativeAdLoadCallback(templateNativeAdLoaded, a)
                )
                // Runs on the main dispatcher in a scope not tied to this fragment; it starts only
                // when a context is present.
                CoroutineScope(Dispatchers.Main).launch(block = LoadingMessageCycler(this, ctx))

                // Code 20 is the cancel action for the processing dialog.
                btnCancel.setOnClickListener(
                    DebouncedClickListener(600L, GalbeRioLazyInitializer(this@GalbeRioFragment, 20))
                )
            }
            nativeAdDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            nativeAdDialog.window?.let { com.applovin.mediation.adapters.a_2.t(it, Color.TRANSPARENT) }
            a.let {
                if (!it.isDestroyed && !it.isFinishing)
                    nativeAdDialog.show()
            }
        }
    }

    /**
     * Non-cancelable, so back and outside taps do not close it; the OK handler receives
     * resultCallback.
     */
    fun showOkDialog(resultCallback: (Boolean) -> Unit) {
        okDialog.setContentView(okDialogBinding.root)
        okDialog.setCancelable(false)
        with(okDialogBinding) {
            // Theme value 2 switches the message to black; any other value keeps the layout
            // colour.
            when (appContextHolder.context.getSharedPreferences(
                "app_data",
                Context.MODE_PRIVATE
            ).getInt("theme", 0)) {
                2 -> tvMessage.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
            }
            btnOk.setOnClickListener(
                DebouncedClickListener(600L, MultiActionLambda(this@GalbeRioFragment, resultCallback))
            )
            okDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            okDialog.window?.let { com.applovin.mediation.adapters.a_2.t(it, Color.TRANSPARENT) }
            okDialog.show()
        }

    }

    /**
     * Three states: second image chosen, first image shown while waiting for the second, or reset
     * to empty. With isSelectingSecondImage false and i true, the reset branch runs.
     */
    fun updateUiVisibility(i: Boolean) {
        val b = binding
        when {
            // Second image in place: Generate becomes visible and enabled, and the add button
            // shows the arrow icon.
            isSelectingSecondImage and i -> {
                b.ifvDeleteImage.visibility = View.GONE
                binding.ivSecondImage.visibility = View.VISIBLE
                binding.ifvAddNew.background = null
                // Save-limit views appear only for non-premium users, using isPremiumUser on
                // appContextHolder.
                if (isPremiumUser(appContextHolder).not()
                ) {
                    binding.ivSaveLimit.visibility = View.VISIBLE
                    binding.tvSaveLimit.visibility = View.VISIBLE
                }
                binding.tvSaveInfo.visibility = View.VISIBLE
                binding.vGenerateBtn.visibility = View.VISIBLE
                binding.vGenerateBtn.isEnabled = true
                binding.toolbar.tvTitle.text = getString(R.string.swap_faces)
                context?.let {
                    binding.vGenerateBtn.setBackgroundResource(R.drawable.bg_dark_blue_button)
                    binding.ifvAddNew.setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_arrow
                        )
                    )
                }
            }

            // First image shown, second pending: Generate is visible but disabled.
            isSelectingSecondImage and i.not() -> {
                b.ivUploadIcon.visibility = View.GONE
                b.tvUploadTitle.visibility = View.GONE
                b.tvUploadHint.visibility = View.GONE
                b.firstImageContainer.visibility = View.VISIBLE
                b.ivFirstImage.visibility = View.VISIBLE
                b.ifvAddNew.visibility = View.VISIBLE
                if (isPremiumUser(appContextHolder).not()
                ) {
                    binding.ivSaveLimit.visibility = View.VISIBLE
                    binding.tvSaveLimit.visibility = View.VISIBLE
                }
                binding.tvSaveInfo.visibility = View.VISIBLE
                binding.vGenerateBtn.visibility = View.VISIBLE
                binding.vGenerateBtn.isEnabled = false
                b.secondImageContainer.visibility = View.VISIBLE
                binding.tvGenerate.visibility = View.VISIBLE
                // Template mode has no local first image to remove, so the delete icon stays
                // hidden.
                if (!isFromTemplate) b.ifvDeleteImage.visibility = View.VISIBLE
                // Posted so it runs after the newly visible add button has been laid out.
                binding.ifvAddNew.post(TaskRunner(this, 28))
            }

            else -> {
                b.ivUploadIcon.visibility = View.VISIBLE
                b.tvUploadTitle.visibility = View.VISIBLE
                b.tvUploadHint.visibility = View.VISIBLE
                binding.ivSaveLimit.visibility = View.GONE
                binding.tvSaveLimit.visibility = View.GONE
                binding.tvSaveInfo.visibility = View.GONE
                binding.vGenerateBtn.visibility = View.GONE
                binding.vGenerateBtn.isEnabled = false
                binding.tvGenerate.visibility = View.GONE
                b.firstImageContainer.visibility = View.GONE
                b.ivFirstImage.visibility = View.GONE
                b.ifvAddNew.visibility = View.GONE
                b.secondImageContainer.visibility = View.GONE
                b.ifvDeleteImage.visibility = View.GONE
            }
        }
    }

    /**
     * Buttons use GalbeRioDismissClickListener codes 0 for dismiss and 1 for opening settings;
     * shown only on a live MainActivity.
     */
    fun showUploadOptionsDialog() {
        activity?.let {
            uploadOptionsDialog.setContentView(uploadOptionsBinding.root)
            uploadOptionsDialog.setCancelable(false)
            uploadOptionsDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            uploadOptionsDialog.window?.let { window -> com.applovin.mediation.adapters.a_2.t(window, Color.TRANSPARENT) }
            with(uploadOptionsBinding) {
                btnDismiss.setOnClickListener(GalbeRioDismissClickListener(this@GalbeRioFragment, 0))
                btnOpenSettings.setOnClickListener(GalbeRioDismissClickListener(this@GalbeRioFragment, 1))
            }
            if (!it.isFinishing && !it.isDestroyed && it is MainActivity) {
                uploadOptionsDialog.show()
            }
        }
    }

    /**
     * A true result means the camera may be used; false only shows a toast.
     */
    fun onCameraResult(result: Boolean) {
        Log.d("HomeFragment", "selectFromCamera: outside returning $result")
        if (result) {
            getContext()?.let {
                // A new file per shot, named "Camera-Image-<millis>.png" in filesDir, so shots
                // never overwrite each other.
                val f = File(
                    it.filesDir, "Camera-Image-" + System.currentTimeMillis() + ".png"
                )
                // The path is stored before launch so the TakePicture result handler can find the
                // file for the right slot.
                if (isSelectingSecondImage) {
                    secondImagePath = f.absolutePath
                } else {
                    firstImagePath = f.absolutePath
                }
                cameraImageUri = FileProvider.getUriForFile(
                    it, "${it.packageName}.fileprovider", f
                )
            }
            // The camera app writes the picture into this FileProvider URI.
            cameraLauncher.launch(cameraImageUri!!)
        } else {
            showToast(getString(R.string.camera_permission_not_granted))
        }
    }
}
