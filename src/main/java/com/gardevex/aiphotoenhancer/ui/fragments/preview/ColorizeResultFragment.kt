/*
 * Shows a colorized result image, lets the user upscale it to 2x and then to 3x, and saves the
 * best bitmap it holds to the gallery. onViewCreated builds the result URL from the shared view
 * model's colorizedImage, shows the loading dialog and calls loadAndShowImages, which goes through
 * loadResultBitmap and decodeBitmap. requestEnhancement sends resultPathA, or resultPathB once a
 * 2x result exists, to the upscale view model and stores the returned URL in resultPathB or
 * resultPathC before loadEnhancedImage shows it. The isEnhanced and pass flags, together with the
 * cached bitmaps, decide whether a 2x or 3x choice starts a request or only swaps the shown
 * bitmap. The companion flags survive navigation to the premium screen, so onViewCreated either
 * starts a save, skips reloading, or loads the result fresh.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.preview

import app.ads3.RewardedAdManager
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.callbacks.BaseFragment
import app.billing.BillingManager
import colorize.ColorizeViewModel
import com.gardevex.aiphotoenhancer.retrofit.colorizer.model.ColorizedImage
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.databinding.BeforeAfterBinding
import databinding.DialogDiscardBinding
import app.databinding.LoadingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiConfig
import permission.PermissionCallback
import app.bitmap.AppContextHolder
import app.enhancer.upscale.ImageViewModel as UpscaleViewModel
import app.enhancer2.enhanceImage
import java.net.URL
import app.ui.util.DebouncedClickListener
import util.getExifRotation
import util.rotateBitmap
import util.saveBitmapToGallery
import util.setDebouncedClickListener
import shared.ImageViewModel
import java.util.TimeZone
import ui.preview.ResultViewModel
import ui.preview.ColorizeResultCallback
import ui.preview.adLoadCoroutine
import app.bitmap.isPremiumUser

/**
 * Registers itself as permissionCallback in onViewCreated, so the storage permission check in
 * onResume ends in onPermissionGranted or onPermissionDenied below.
 */
class ColorizeResultFragment: BaseFragment(), PermissionCallback {

    companion object {
        /**
         * Static, so it outlives this fragment's view. When onViewCreated finds it true, it clears
         * it and calls saveImage instead of loading the result.
         */
        @JvmField var isColorizeStarted: Boolean = false
        /**
         * Set just before selectEnhance3x opens the premium screen. The next onViewCreated clears
         * it and skips the result download and the rewarded-ad preload.
         */
        @JvmField var isResultShown: Boolean = false
        /**
         * The switch listener writes this only when the 2x radio gets checked, never for 3x. That
         * lets selectEnhance3x restore the earlier choice when it refuses a 3x request.
         */
        @JvmField var selectedRadioId: Int = 2131296830

        /** selectedRadioId under the name the shared enhance-group listener writes. */
        var selectedEnhanceId: Int
            get() = selectedRadioId
            set(value) {
                // There is no separate backing field, so selectedEnhanceId and selectedRadioId
                // always hold the same value.
                selectedRadioId = value
            }
    }

    /**
     * Becomes true only after the colorized, non-enhanced bitmap reaches the view. It gates the
     * first enhancement request and decides whether back asks before discarding.
     */
    var isImageDownloaded = false
    /**
     * The enhancement success callback sets these together with isEnhanced2x and isEnhanced3x.
     * selectEnhance3x starts the 2x-to-3x request only while isSecondPass is true and isThirdPass
     * is false.
     */
    var isSecondPass = false
    var isThirdPass = false

    /**
     * The colorized result after its Exif rotation. selectOriginalQuality shows it, and saving
     * falls back to it when neither enhanced bitmap exists.
     */
    var colorizedBitmap: Bitmap? = null
    /**
     * Decoded 2x result kept by loadResultBitmap, so reloading the 2x image after closing the
     * enhance panel reuses it instead of fetching it again.
     */
    var enhanced2xSource: Bitmap? = null
    /**
     * The 2x bitmap that selectEnhance2x shows. Saving prefers it over colorizedBitmap.
     */
    var enhanced2xBitmap: Bitmap? = null
    /**
     * The same pair for the 3x result. Saving prefers enhanced3xBitmap over every other bitmap.
     */
    var enhanced3xSource: Bitmap? = null
    var enhanced3xBitmap: Bitmap? = null
    var originalBitmap: Bitmap? = null

    /**
     * Stays 0 until an enhancement succeeds, then becomes 2 or 3. Closing the enhance panel with
     * back reloads this level only when it is not 0.
     */
    var enhanceLevel = 0
    /**
     * onResume reapplies this through toggleEnhanceViews, so the panel comes back in the same open
     * or closed state.
     */
    var isEnhanceOpen = false
    /**
     * Read from the originalImage argument. It is used as the load path when resultPathA is empty
     * and is passed to adLoadCoroutine.
     */
    var originalPath: String? = null
    var colorizedImage: ColorizedImage? = null
    /**
     * loadResultBitmap checks isEnhanced3x first to pick the cache slot and target field, then
     * isEnhanced2x.
     */
    var isEnhanced2x = false
    var isEnhanced3x = false

    /**
     * Inflated once per fragment instance. onCreateView returns this same root every time it runs
     * on the instance.
     */
    val binding : BeforeAfterBinding by lazy { BeforeAfterBinding.inflate(layoutInflater) }

    val imageViewModel: ImageViewModel by activityViewModels()
    val upscaleViewModel: UpscaleViewModel by activityViewModels()
    /**
     * Owned by the parent fragment, so requireParentFragment throws when there is none. Here it is
     * read only for isBannerEnabled.
     */
    val colorizeViewModel: ColorizeViewModel by viewModels(ownerProducer = { requireParentFragment() })

    var enhanceCount = 3

    /**
     * resultPathA is the colorized result URL, resultPathB the 2x URL and resultPathC the 3x URL.
     * Each stays empty until its result arrives.
     */
    var resultPathA = ""
    var resultPathB = ""
    var resultPathC = ""

    /**
     * Read once when the fragment is constructed and sent with every enhancement request.
     */
    val timeZoneId: String = TimeZone.getDefault().id

    /**
     * Lazy keeps the first value it computes, so a first read with no context fixes this at null.
     */
    val appPreferences : AppContextHolder? by lazy { context?.let { AppContextHolder(it) } }
    /**
     * Hosts the discard confirmation. It is built once and dismissed in onPause and on back.
     */
    val resultDialog : Dialog by lazy { Dialog(requireContext()) }
    val discardBinding : DialogDiscardBinding by lazy { DialogDiscardBinding.inflate(layoutInflater) }
    /**
     * One dialog shared by the result load, the enhancement and the save. discardLoadingDialog and
     * onDestroyView close it.
     */
    val loadingDialog : Dialog by lazy { Dialog(requireContext()) }

    /**
     * Dismisses before super so the dialog does not stay on screen after the view goes.
     */
    override fun onDestroyView() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        super.onDestroyView()
    }
    val loadingBinding : LoadingBinding by lazy { LoadingBinding.inflate(layoutInflater) }

    // Loads the image at the given enhancement level on the main scope
    fun loadEnhancedImage(level: Int, refresh: Boolean = false) {
        // Level 3 loads resultPathC and every other level loads resultPathB. For example, level 2
        // loads resultPathB. Passing fromEnhanced as true makes loadResultBitmap reuse a cached
        // source when it has one, and refresh becomes dismissWhenDone.
        activity?.runOnUiThread { showLoadingDialog(false) }
        try {
            CoroutineScope(Dispatchers.Main).launch {
                loadResultBitmap(if (level == 3) resultPathC else resultPathB, refresh, true)
            }
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
        }
    }

    /**
     * Loads resultPathA, or originalPath when resultPathA is empty. If both are missing, the
     * coroutine returns and nothing loads. keepDialog false means the loading dialog closes after
     * the image is shown.
     */
    fun loadAndShowImages(fromEnhanced: Boolean = false, keepDialog: Boolean = false) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                loadResultBitmap(resultPathA.ifEmpty { originalPath ?: return@launch }, !keepDialog, fromEnhanced)
            }
        } catch (e: Exception) {
            Log.d("ColorizeResultFragment", "Error Retrieving And Loading Images")
        }
    }

    /**
     * save false only shows the loading message. save true shows the saving message and then saves
     * enhanced3xBitmap, else enhanced2xBitmap, else colorizedBitmap. Without storage permission it
     * closes the dialog, asks for access and sets permissionPending, so onResume can finish the
     * save.
     */
    fun showLoadingDialog(save: Boolean) {
        Log.d("dialog_issue", "showLoadingDialog: ")
        val activity = activity
        if (activity != null) {
            loadingDialog.setContentView(loadingBinding.root)
            loadingDialog.setCancelable(false)
            loadingDialog.window?.setBackgroundDrawable(ColorDrawable(0))
            loadingBinding.run {
                val ctx = context
                if (ctx != null) message.text = if (!save) ctx.getString(2131951980) else ctx.getString(2131952341)
            }

            // The dialog is not shown while the activity is finishing or destroyed. The save step
            // below still runs.
            if (!activity.isDestroyed && !activity.isFinishing) {
                loadingDialog.show()
            }
            if (save) {
                try {
                    if (hasStoragePermissions(false)) {
                        context?.let {
                            CoroutineScope(Dispatchers.Main).launch {
                                saveBitmapToGallery(it, enhanced3xBitmap ?: enhanced2xBitmap ?: colorizedBitmap, imageViewModel.getImageId())
                                discardLoadingDialog()
                            }
                        }
                    } else {
                        if (loadingDialog.isShowing) loadingDialog.dismiss()
                        this.activity?.let { requestStorageAccess(it) { BaseFragment.permissionPending = true } }
                    }
                } catch (e: Exception) {}
            }
        }
    }

    // Decodes (or takes the enhanced) result bitmap and shows it on the main thread
    suspend fun loadResultBitmap(path: String, dismissWhenDone: Boolean, fromEnhanced: Boolean) {
        // Hides the no-internet views first. The Exif rotation is applied only to the colorized
        // decode, not to enhanced images. Enhanced loads check the cache slot picked by
        // isEnhanced3x and fill it on a miss. For example, after the first 2x success isEnhanced3x
        // is false, so enhanced2xSource is used.
        activity?.runOnUiThread { updateUI(true) }
        try {
            val rotation = getExifRotation(path)
            val bitmap: Bitmap? = if (fromEnhanced) {
                (if (isEnhanced3x) enhanced3xSource else enhanced2xSource)
                    ?: decodeBitmap(path)?.also { if (isEnhanced3x) enhanced3xSource = it else enhanced2xSource = it }
            } else {
                decodeBitmap(path)?.let { rotateBitmap(it, rotation) }
            }
            Log.d("ColorizeResultFragment", "Colorize Selected so no dark filter applied on result image")
            // An enhanced load goes to the 3x field when isEnhanced3x is true, otherwise to the 2x
            // field when isEnhanced2x is true. When neither flag is set, the bitmap is only
            // displayed.
            if (fromEnhanced) {
                if (isEnhanced3x) {
                    enhanced3xBitmap = bitmap
                } else if (isEnhanced2x) {
                    enhanced2xBitmap = bitmap
                }
            } else {
                colorizedBitmap = bitmap
            }
            // The view update is moved to Main because loadAndShowImages calls this from an IO
            // coroutine.
            withContext(Dispatchers.Main) {
                binding.ivColored.setImageBitmap(bitmap)
                if (!fromEnhanced) isImageDownloaded = true
            }
        } catch (e: Exception) {
            // On any failure, including OutOfMemoryError, this closes the loading dialog and
            // returns before the dismiss step below.
            Log.d("ColorizeResultFragment", "Error Loading Result Image: ${e.message}")
            activity?.runOnUiThread { discardLoadingDialog() }
            return
        } catch (e: OutOfMemoryError) {
            activity?.runOnUiThread { discardLoadingDialog() }
            return
        }
        // Only a successful load reaches this step. A call from loadAndShowImages with keepDialog
        // true leaves the dialog open.
        try {
            if (dismissWhenDone) {
                activity?.runOnUiThread { discardLoadingDialog() }
            }
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
        }
    }

    /**
     * An open discard dialog is closed first. Otherwise the method acts only on the destination
     * with the checked id. If nothing has downloaded yet, it pops at once. If the result was shown
     * and the panel is closed, it asks for confirmation first.
     */
    fun handleBackPress() {
        if (resultDialog.isShowing) {
            resultDialog.dismiss()
        } else {
            activity?.let { (it as MainActivity).logAnalyticsEvent("back_from_final_colorized_image", true) }
            val destination = findNavController().currentDestination
            if (destination != null && destination.id == 2131296710) {
                if (isImageDownloaded) {
                    Log.d("ColorizeResultFragment", "handleBackPress: image downloaded")
                    // With the enhance panel open, back closes the panel and reloads any enhanced
                    // image instead of leaving.
                    if (isEnhanceOpen) {
                        Log.d("ColorizeResultFragment", "handleBackPress: enhance opened")
                        isEnhanceOpen = false
                        toggleEnhanceViews(false)
                        if (enhanceLevel != 0) loadEnhancedImage(enhanceLevel, true)
                    } else {
                        Log.d("ColorizeResultFragment", "handleBackPress: enhance not opened")
                        // The pop keeps the named destination on the stack and removes everything
                        // above it.
                        val onDiscard = { findNavController().popBackStack(2131296914, false) }
                        resultDialog.setContentView(discardBinding.root)
                        resultDialog.setCancelable(true)
                        val dialogBinding = discardBinding
                        activity?.let { (it as MainActivity).logAnalyticsEvent("discard_enhanced_image_dial", true) }
                        dialogBinding.tvTitle.text = getString(2131951730)
                        // Both buttons ignore repeat taps that come within 600 ms.
                        dialogBinding.btnCancel.setOnClickListener(DebouncedClickListener(600L) { resultDialog.dismiss() })
                        dialogBinding.btnYes.setOnClickListener(DebouncedClickListener(600L) {
                            resultDialog.dismiss()
                            onDiscard()
                        })
                        resultDialog.window?.setLayout(-1, -2)
                        resultDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        resultDialog.show()
                    }
                } else {
                    findNavController().popBackStack(2131296914, false)
                }
            }
        }
    }

    // The enhance choices under the names the shared enhance-group listener calls them.
    fun applyEnhance1xStyle() = selectOriginalQuality()

    fun applyEnhance2xStyle() = selectEnhance2x()

    fun onEnhance3xClicked() = selectEnhance3x()

    /**
     * Restyles the controls for the original choice, saves level 1 for the image on IO, and then
     * shows colorizedBitmap on Main. With no image id, neither the level nor the image changes.
     */
    fun selectOriginalQuality() {
        val context = context
        if (context != null) {
            Log.d("ColorizeResultFragment", "initClicks: enhanceRG called on 1x")
            with(binding) {
                rbEnhance2x.setTextColor(context.resources.getColor(2131034184, null))
                rbEnhance3x.setTextColor(context.resources.getColor(2131034184, null))
                rbEnhance2x.setBackgroundDrawable(ColorDrawable(0))
                rbEnhance3x.setBackgroundDrawable(ColorDrawable(0))
                ifvAddedThumbnail3.setBackgroundColor(context.resources.getColor(2131034363, null))
                ifvAddedThumbnail2.setBackgroundColor(context.resources.getColor(2131034363, null))
                ifvAddedThumbnail.setBackgroundColor(context.resources.getColor(2131035136, null))
            }
            val imageId = imageViewModel.getImageId()
            if (imageId != null) {
                lifecycleScope.launch(Dispatchers.IO) {
                    imageViewModel.updateEnhanceLevel(context, imageId, 1)
                    withContext(Dispatchers.Main) { binding.ivColored.setImageBitmap(colorizedBitmap) }
                }
            }
        }
    }

    /**
     * Non-subscribers save only on the result destination and only after the rewarded ad. The
     * first callback marks saveInProgress and opens the saving dialog, and the second closes the
     * loading dialog. Subscribers skip the ad and save at once.
     */
    fun saveImage() {
        val activity = activity
        if (activity != null) {
            if (!BillingManager.isSubscribe) {
                val destination = findNavController().currentDestination
                if (destination != null && destination.id == 2131296710) {
                    val currentActivity = this.activity
                    if (currentActivity != null) {
                        RewardedAdManager.showRewardedAd(1, currentActivity, {
                            (activity as MainActivity).saveInProgress.value = true
                            showLoadingDialog(true)
                        }, { discardLoadingDialog() })
                    }
                }
            } else {
                val currentActivity = this.activity
                if (currentActivity != null) {
                    (currentActivity as MainActivity).saveInProgress.value = true
                }
                showLoadingDialog(true)
            }
        }
    }

    /**
     * Only subscribers whose premiumState is true get past the first check. Everyone else has the
     * switch restored and is sent to the premium screen.
     */
    fun selectEnhance3x() {
        val context = context
        if (context != null) {
            if (BillingManager.isSubscribe && BillingManager.premiumState.value == true) {
                val preferences = appPreferences
                if (preferences != null) {
                    val premiumUser = preferences.context.getSharedPreferences("app_data", 0).getBoolean("premium_user", false)
                    if (premiumUser || true) {
                        Log.d("ColorizeResultFragment", "initClicks: enhanceRG called on 3x")
                        Log.d("ColorizeResultFragment", "initClicks: true")
                        with(binding) {
                            rbEnhance3x.setTextColor(context.resources.getColor(2131035167, null))
                            rbEnhance2x.setTextColor(context.resources.getColor(2131034184, null))
                            rbEnhance3x.background = context.resources.getDrawable(2131165546, null)
                            rbEnhance2x.setBackgroundColor(context.resources.getColor(2131035171, null))
                            ifvAddedThumbnail3.setBackgroundColor(context.resources.getColor(2131035136, null))
                            ifvAddedThumbnail2.setBackgroundColor(context.resources.getColor(2131034363, null))
                            ifvAddedThumbnail.setBackgroundColor(context.resources.getColor(2131034363, null))
                        }
                        val enhanced2x = isEnhanced2x
                        // If 2x is done and 3x is not, this requests from resultPathB. If nothing
                        // is enhanced yet and the colorized image is shown, it requests from
                        // resultPathA, and that result fills resultPathB as the 2x image with
                        // enhanceLevel 2, although level 3 was saved.
                        if (enhanced2x && isSecondPass && !isEnhanced3x && !isThirdPass) {
                            Log.d("ColorizeResultFragment", "initClicks: second time enhancing 3x")
                            val imageId = imageViewModel.getImageId()
                            if (imageId != null) {
                                lifecycleScope.launch(Dispatchers.IO) { imageViewModel.updateEnhanceLevel(context, imageId, 3) }
                            }
                            requestEnhancement()
                            return
                        }
                        if (!enhanced2x && isImageDownloaded) {
                            Log.d("ColorizeResultFragment", "initClicks: first time enhancing 2x")
                            val imageId = imageViewModel.getImageId()
                            if (imageId != null) {
                                lifecycleScope.launch(Dispatchers.IO) { imageViewModel.updateEnhanceLevel(context, imageId, 3) }
                            }
                            requestEnhancement()
                            return
                        }
                        // Reached once both passes are done, or when no request condition matches.
                        // It only saves level 3 and shows enhanced3xBitmap.
                        Log.d("ColorizeResultFragment", "initClicks: enhanced both times")
                        val imageId = imageViewModel.getImageId()
                        if (imageId != null) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                imageViewModel.updateEnhanceLevel(context, imageId, 3)
                                withContext(Dispatchers.Main) { binding.ivColored.setImageBitmap(enhanced3xBitmap) }
                            }
                        }
                        return
                    }
                }
            }
            val destination = findNavController().currentDestination
            if (destination != null && destination.id == 2131296710) {
                // Re-checks the radio remembered in selectedRadioId, so the switch shows the
                // earlier choice rather than the 3x one just tapped. With no 2x result yet, the
                // switch is cleared instead.
                if (selectedRadioId == 2131296830) {
                    if (isEnhanced2x) binding.switchMode.check(2131296830) else binding.switchMode.clearCheck()
                } else {
                    binding.switchMode.check(2131296829)
                }
                isResultShown = true
                navigateToPremium(2131296710, "colorize")
            }
        }
    }

    /**
     * The first 2x choice after the colorized image is shown saves level 2 and starts a request.
     * Every later choice saves level 2 and shows the cached enhanced2xBitmap.
     */
    fun selectEnhance2x() {
        val context = context
        if (context != null) {
            Log.d("ColorizeResultFragment", "initClicks: enhanceRG called on 2x")
            Log.d("ColorizeResultFragment", "initClicks: true")
            with(binding) {
                rbEnhance2x.setTextColor(context.resources.getColor(2131035167, null))
                rbEnhance3x.setTextColor(context.resources.getColor(2131034184, null))
                rbEnhance2x.background = context.resources.getDrawable(2131165546, null)
                rbEnhance3x.setBackgroundColor(context.resources.getColor(2131035171, null))
                ifvAddedThumbnail2.setBackgroundColor(context.resources.getColor(2131035136, null))
                ifvAddedThumbnail3.setBackgroundColor(context.resources.getColor(2131034363, null))
                ifvAddedThumbnail.setBackgroundColor(context.resources.getColor(2131034363, null))
            }
            if (!isEnhanced2x && isImageDownloaded) {
                Log.d("ColorizeResultFragment", "initClicks: first time enhancing 2x")
                val imageId = imageViewModel.getImageId()
                if (imageId != null) {
                    lifecycleScope.launch(Dispatchers.IO) { imageViewModel.updateEnhanceLevel(context, imageId, 2) }
                }
                requestEnhancement()
            } else {
                val imageId = imageViewModel.getImageId()
                if (imageId != null) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        imageViewModel.updateEnhanceLevel(context, imageId, 2)
                        withContext(Dispatchers.Main) { binding.ivColored.setImageBitmap(enhanced2xBitmap) }
                    }
                }
            }
        }
    }

    /**
     * In this class only loadResultBitmap calls this, and it always passes true, so the result
     * views are shown and the retry views hidden.
     */
    fun updateUI(isInternetAvailable: Boolean) {
        if (isInternetAvailable) {
            Log.d("ColorizeResultFragment", "updateUI: internet available")
            binding.ivNoInternet.visibility = View.GONE
            binding.tvNoInternetTitle.visibility = View.GONE
            binding.tvNoInternetMessage.visibility = View.GONE
            binding.btnRetry.visibility = View.GONE
            binding.internetView.visibility = View.GONE
            binding.ivBack.visibility = View.VISIBLE
            binding.resultContainer.visibility = View.VISIBLE
            binding.ivColored.visibility = View.VISIBLE
        } else {
            binding.internetView.visibility = View.VISIBLE
            binding.ivNoInternet.visibility = View.VISIBLE
            binding.tvNoInternetTitle.visibility = View.VISIBLE
            binding.tvNoInternetMessage.visibility = View.VISIBLE
            binding.btnRetry.visibility = View.VISIBLE
            binding.ivBack.visibility = View.INVISIBLE
            binding.resultContainer.visibility = View.INVISIBLE
            binding.ivColored.visibility = View.INVISIBLE
        }
    }

    /**
     * Finishes the save that showLoadingDialog(true) deferred, using the same bitmap order, and
     * then closes the loading dialog.
     */
    override fun onPermissionGranted() {
        Log.d("ColorizeResultFragment", "OnPermissionGranted: ")
        context?.let {
            CoroutineScope(Dispatchers.Main).launch {
                saveBitmapToGallery(it, enhanced3xBitmap ?: enhanced2xBitmap ?: colorizedBitmap, imageViewModel.getImageId())
                discardLoadingDialog()
            }
        }
    }

    override fun onPermissionDenied() {
        Log.d("ColorizeResultFragment", "OnPermissionNotGranted: ")
    }

    /**
     * Returns the lazily built root, so recreating the view reuses the same view tree and its
     * current state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        if ( resultDialog.isShowing ) resultDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Repeated in onViewCreated. onResume runs again after returning from other screens, so
        // the flag is cleared again here.
        activity?.window?.clearFlags(512)
        // Reapplies the panel state that isEnhanceOpen kept across a pause.
        activity?.runOnUiThread { toggleEnhanceViews(isEnhanceOpen) }

        Log.d("ColorizeResultFragment", "onResume: permission " + BaseFragment.permissionPending)

        // The flag is cleared before the check, so a later resume does not report the same
        // permission result twice.
        if (BaseFragment.permissionPending) {
            BaseFragment.permissionPending = false

            if (hasStoragePermissions(false)) {
                permissionCallback?.onPermissionGranted()
            } else {
                permissionCallback?.onPermissionDenied()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.clearFlags(512)

        // Sets the shared mainActivity and permissionCallback that the permission flow in onResume
        // relies on.
        mainActivity = activity as MainActivity?
        permissionCallback = this

        val currentActivity = activity
        if (currentActivity != null && currentActivity is MainActivity) {
            currentActivity.logScreenView("colorize_result_fragment")
            currentActivity.logAnalyticsEvent("image_colorize_screen", true)
        }

        // Hides the toolbar at once for premium subscribers. The observer at the end also hides it
        // if premium arrives later.
        if (context != null && BillingManager.isSubscribe && BillingManager.premiumState.value == true) {
            binding.toolbar.visibility = View.GONE
        }

        // Exactly one branch runs: a pending save, a return from the premium screen, or a fresh
        // load from the arguments.
        if (isColorizeStarted) {
            isColorizeStarted = false
            saveImage()
        } else if (isResultShown) {
            isResultShown = false
        } else {
            if ( arguments?.getString("originalImage") != null ) {

                Log.d("ImageVM", "getColorizedImage: ${imageViewModel.colorizedImage}")
                colorizedImage = imageViewModel.colorizedImage
                Log.d("ColorizeResultFragment", "initViews: ${colorizedImage.toString()}")

                if ( colorizedImage != null ) {

                    try {
                        originalPath = arguments?.getString("originalImage")
                        // The result URL is BASE_URL followed directly by the colorized image's
                        // data, and it becomes resultPathA.
                        val url = "${ApiConfig.BASE_URL}${colorizedImage?.data}"
                        resultPathA = url
                        Log.i("ColorizeResultFragment", "initViews: $url")
                        showLoadingDialog(false)
                        loadAndShowImages()
                        // The result's ColorizeCreation row; its key comes back through kind 4 as the image id.
                        val ctx = requireContext()
                        // The random id falls in 0..10000. The second-to-last argument is true
                        // unless isPremiumUser returns true. For example, when appPreferences is
                        // null the let gives null, null != true holds, and true is passed.
                        lifecycleScope.launch(Dispatchers.IO) { adLoadCoroutine(resultViewModel, ctx, originalPath.orEmpty(), url,
                            (0..10000).random().toLong(), appPreferences?.let { isPremiumUser(it) } != true, ColorizeResultCallback(this@ColorizeResultFragment, 4)) }
                    } catch (e: Exception) {
                        Log.d("ColorizeResultFragment", "Error Initializing Received Images")
                    }

                } else Log.d("ColorizeResultFragment", "Result Image Not Received!!!")

            } else {
                Log.d("ColorizeResultFragment", "Original Image Not Received!!!")
            }

            activity?.let { RewardedAdManager.loadRewardedAd(1, it, "YOUR_AD_UNIT_ID", {}, false) }
        }

        // Added with viewLifecycleOwner, so the callback is removed when this view is destroyed.
        val backHandler = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }

        try {
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backHandler)
        } catch (e: Exception){ }

        val context = context
        if ( context != null ) {
            with(binding){

                ivBack.setDebouncedClickListener { handleBackPress() }
                btnRetry.setDebouncedClickListener { loadAndShowImages() }
                btnDone.setDebouncedClickListener {
                    isEnhanceOpen = false
                    toggleEnhanceViews(false)
                }

                // Only a 2x check records selectedRadioId. Any other id, including a cleared
                // check, matches neither branch.
                switchMode.setOnCheckedChangeListener { _, checkedId ->
                    if (checkedId == 2131296830) {
                        selectedRadioId = checkedId
                        selectEnhance2x()
                    } else if (checkedId == 2131296829) {
                        selectEnhance3x()
                    }
                }

                btnEnhanceImageTV.setDebouncedClickListener {
                    isEnhanceOpen = true
                    toggleEnhanceViews(true)
                }
                ifvAddedThumbnail2.setDebouncedClickListener { selectEnhance2x() }

                ifvAddedThumbnail3.setDebouncedClickListener { selectEnhance3x() }

                // Clears the switch before restyling, so neither radio stays checked while the
                // original image is shown.
                ifvAddedThumbnail.setDebouncedClickListener {
                    switchMode.clearCheck()
                    selectOriginalQuality()
                }

                btnSaveImageIV.setDebouncedClickListener { saveImage() }

                // The banner opens the premium screen without setting isResultShown, so the next
                // onViewCreated loads the result again.
                banner.root.setOnClickListener { navigateToPremium(2131296710, "colorize") }
            }
        }

        // The observer only hides the toolbar. It never shows it again when premium is lost.
        BillingManager.premiumState.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium == true) binding.toolbar.visibility = View.GONE
        }

    }

    /**
     * Does nothing when the dialog is not showing, so callers may call it more than once. An
     * IllegalArgumentException from dismiss is ignored.
     */
    fun discardLoadingDialog() {
        Log.d("ColorizeResultFragment", "discardLoadingDialog: ")
        try {
            if (loadingDialog.isShowing) loadingDialog.dismiss()
        } catch (ignored: IllegalArgumentException) {}
    }

    // Sends the current image for enhancement
    fun requestEnhancement() {
        // The input is resultPathB once a 2x result exists and resultPathA before that. The lambda
        // that receives the result URL stores it as 2x on the first success and as 3x on the next,
        // then loads that level. The other two lambdas close the loading dialog.
        val activity = activity
        if (activity != null) {
            val context = context
            if (context != null) {
                CoroutineScope(Dispatchers.Main).launch { showLoadingDialog(false) }
                val appName = activity.getString(2131951616)
                val appKey = activity.getString(2131951617)
                val packageName = activity.packageName
                val imageUrl = if (isEnhanced2x) resultPathB else resultPathA
                upscaleViewModel.enhanceImage(appName, appKey, packageName, imageUrl, timeZoneId,
                    { discardLoadingDialog() },
                    { url: String ->
                        // The first result is the 2x one, the one made from it the 3x one.
                        if (isEnhanced2x) { resultPathC = url; isEnhanced3x = true; isThirdPass = true; enhanceLevel = 3 }
                        else { resultPathB = url; isEnhanced2x = true; isSecondPass = true; enhanceLevel = 2 }
                        loadEnhancedImage(enhanceLevel, true)
                    },
                    { _: String -> discardLoadingDialog() })
            }
        }
    }

    /** A result image: fetched from the server for a URL, decoded from the file otherwise. */
    private suspend fun decodeBitmap(path: String): Bitmap? = withContext(Dispatchers.IO) {
        // Any path starting with http, including https, is read as a URL stream, and every other
        // path as a file, both on IO. BitmapFactory returns null for undecodable data, while
        // network errors throw into loadResultBitmap's catch.
        if (path.startsWith("http")) URL(path).openStream().use { BitmapFactory.decodeStream(it) }
        else BitmapFactory.decodeFile(path)
    }

    /**
     * Opening the panel hides the save and enhance buttons, the watermark and, when enabled, the
     * banner. Closing it restores them. The pro badge and the watermark appear only when the user
     * is not subscribed and premiumState is false, so a null state keeps them hidden.
     */
    fun toggleEnhanceViews(show: Boolean) {
        if (show) {
            binding.switchMode.visibility = View.VISIBLE
            binding.ifvAddedThumbnail.visibility = View.VISIBLE
            binding.ifvAddedThumbnail2.visibility = View.VISIBLE
            binding.ifvAddedThumbnail3.visibility = View.VISIBLE
            binding.tvEnhanceTitle.visibility = View.VISIBLE
            binding.enhanceOptionsBackground.visibility = View.VISIBLE
            if (!BillingManager.isSubscribe && BillingManager.premiumState.value == false) {
                binding.tvProBadge.visibility = View.VISIBLE
                binding.ivProBadge.visibility = View.VISIBLE
            } else {
                binding.tvProBadge.visibility = View.INVISIBLE
                binding.ivProBadge.visibility = View.INVISIBLE
            }
            binding.btnDone.visibility = View.VISIBLE
            binding.btnEnhanceImageTV.visibility = View.INVISIBLE
            binding.btnSaveImageIV.visibility = View.INVISIBLE
            binding.ivWatermark.visibility = View.INVISIBLE
            binding.tvWatermark.visibility = View.INVISIBLE
            if (colorizeViewModel.isBannerEnabled) {
                binding.banner.container.visibility = View.INVISIBLE
            }
        } else {
            binding.switchMode.visibility = View.INVISIBLE
            binding.ivProBadge.visibility = View.INVISIBLE
            binding.ifvAddedThumbnail.visibility = View.INVISIBLE
            binding.ifvAddedThumbnail2.visibility = View.INVISIBLE
            binding.ifvAddedThumbnail3.visibility = View.INVISIBLE
            binding.tvEnhanceTitle.visibility = View.INVISIBLE
            binding.enhanceOptionsBackground.visibility = View.INVISIBLE
            binding.tvProBadge.visibility = View.INVISIBLE
            if (!BillingManager.isSubscribe && BillingManager.premiumState.value == false) {
                binding.ivWatermark.visibility = View.VISIBLE
                binding.tvWatermark.visibility = View.VISIBLE
            } else {
                binding.ivWatermark.visibility = View.INVISIBLE
                binding.tvWatermark.visibility = View.INVISIBLE
            }
            binding.btnDone.visibility = View.INVISIBLE
            binding.btnEnhanceImageTV.visibility = View.VISIBLE
            binding.btnSaveImageIV.visibility = View.VISIBLE
            if (colorizeViewModel.isBannerEnabled) {
                binding.banner.container.visibility = View.VISIBLE
            }
        }
    }

    /** The result screen's ad state: ready follows the bottom banner, guard shows the ad. */
    val resultViewModel: ResultViewModel by viewModels()
}
