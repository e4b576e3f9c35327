/*
 * Shows the enhanced result next to the original and lets the user save it or go back.
 * onViewCreated reads the upscaled result from the shared ImageViewModel, builds enhancedImageUrl
 * and opens the loading dialog. It then starts two loadBitmap coroutines: one for the original
 * file and one for the downloaded enhanced image. Each load tints its bitmap, stores it in a field
 * and sets its thumbnail. Saving goes from onSaveRequested (after a rewarded ad for non-premium
 * users) to showLoadingDialog with isSaving set, then a permission check, then saveImage. The
 * static pendingSave and skipReload flags let a recreated view keep its bitmaps and skip the
 * reload.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.preview

import util.AppUtils
import app.ui.util.DebouncedClickListener
import app.enhancer2.EnhancerViewModel
import shared.ImageViewModel
import ui.preview.PremiumClickListener
import app.bitmap.AppContextHolder
import androidx.core.content.ContextCompat
import databinding.DialogDiscardBinding
import databinding.DialogLoadingBinding
import app.databinding.PreviewBinding
import permissions.PermissionListener
import app.navigation.callbacks.BaseFragment
import app.config.AppConfig
import X6.RadioCheckListener
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads3.RewardedAdManager
import app.billing.BillingManager
import ui.preview.PreviewViewModel
import ui.preview.saveImage
import ui.preview.NotifyImageSaved
import ui.preview.ScanFileAndDismiss
import java.net.URL
import java.util.TimeZone

/**
 * Companion functions take the fragment as a parameter and work directly on its fields and
 * dialogs. The fragment registers itself as permissionCallback, so the permission result from
 * BaseFragment returns to its own onPermissionGranted.
 */
class PreviewFragment : BaseFragment(), PermissionListener {
    /**
     * Set from the "originalImage" argument. While it is null, loadImages and processPreview start
     * nothing because of their ?.let.
     */
    var originalImagePath: String? = null
    /**
     * Set only after the first successful URL decode. Later enhanced loads reuse enhancedBitmap
     * instead of downloading again.
     */
    var isEnhancedLoaded: Boolean = false
    /**
     * Inflated once per fragment instance, so every onCreateView of this instance returns the same
     * root view.
     */
    val binding: PreviewBinding by lazy { PreviewBinding.inflate(layoutInflater) }
    /**
     * Copied from imageViewModel in onViewCreated. Its data is appended to AppConfig.imageBaseUrl
     * to form enhancedImageUrl.
     */
    var upscaledImage: UpscaledImage? = null
    val enhancerViewModel: EnhancerViewModel by activityViewModels()
    /**
     * The tinted original. onResume uses whether it is null to choose between the content and the
     * no-internet view.
     */
    var originalPreviewBitmap: Bitmap? = null
    /**
     * The downloaded enhanced image, untinted, kept so that later enhanced loads skip the network.
     */
    var enhancedBitmap: Bitmap? = null
    /**
     * The tinted enhanced image written by loadBitmap.
     */
    var enhancedPreviewBitmap: Bitmap? = null
    /**
     * Cleared in onCreateView along with the other bitmaps.
     */
    var finalBitmap: Bitmap? = null
    /**
     * Set together with isEnhancedLoaded. handleBackPressed uses it to choose between the discard
     * dialog and popping straight back.
     */
    var hasEnhancedImage: Boolean = false
    var isImageSaved: Boolean = false
    val imageViewModel: ImageViewModel by activityViewModels()
    val previewViewModel: PreviewViewModel by viewModels()
    /**
     * Built in onViewCreated. loadBitmap downloads from it and saveImage passes it to
     * previewViewModel.saveImage.
     */
    var enhancedImageUrl = ""
    var savedImagePath = ""
    var retryCount = 3
    val timeZoneId: String = TimeZone.getDefault().id
    val appContextHolder by lazy { AppContextHolder(requireContext()) }
    /**
     * May run on whichever thread threw, so it posts its UI work with runOnUiThread. The activity?
     * and context? checks make it do nothing once the fragment is detached.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, e ->
        Log.e("PreviewFragment", "saveImage failed", e)
        activity?.runOnUiThread {
            discardLoadingDialog()
            context?.getString(R.string.something_went_wrong)?.let { showToast(it) }
        }
    }
    /**
     * Each dialog is created lazily with requireContext, so its first access must happen while the
     * fragment is attached.
     */
    val discardDialog: Dialog by lazy { Dialog(requireContext()) }
    private val discardBinding by lazy { DialogDiscardBinding.inflate(layoutInflater) }
    val loadingDialog: Dialog by lazy { Dialog(requireContext()) }

    /**
     * Reading loadingDialog here creates it if it was never used. Dismissing before super keeps
     * the dialog from outliving the view.
     */
    override fun onDestroyView() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        super.onDestroyView()
    }
    private val loadingBinding by lazy { DialogLoadingBinding.inflate(layoutInflater) }
    private val premiumDialog: Dialog by lazy { Dialog(requireContext()) }
    private val watermarkDialog: Dialog by lazy { Dialog(requireContext()) }

    /**
     * Swallows only IllegalArgumentException, which dismiss can throw when the dialog's window is
     * no longer attached.
     */
    fun discardLoadingDialog() {
        Log.d("PreviewFragment", "discardLoadingDialog: ")
        try {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Switches between two groups of views. Hidden no-internet views use GONE, while hidden
     * content views use INVISIBLE and so keep their layout space.
     */
    fun setContentVisible(visible: Boolean) {
       if(visible){
           Log.d("PreviewFragment", "Inside Log")
           binding.ivNoInternet.visibility = View.GONE
           binding.tvNoInternet.visibility = View.GONE
           binding.tvNoInternetMessage.visibility = View.GONE
           binding.btnRetry.visibility = View.GONE
           binding.internetView.visibility = View.GONE


           binding.ivBack.visibility = View.VISIBLE
           binding.btnSave.visibility = View.VISIBLE
           binding.clPreview.visibility = View.VISIBLE
           binding.tvTitle.visibility = View.VISIBLE
       }else{
           binding.internetView.visibility = View.VISIBLE
           binding.ivNoInternet.visibility = View.VISIBLE
           binding.tvNoInternet.visibility = View.VISIBLE
           binding.tvNoInternetMessage.visibility = View.VISIBLE
           binding.btnRetry.visibility = View.VISIBLE

           binding.ivBack.visibility = View.INVISIBLE
           binding.btnSave.visibility = View.INVISIBLE
           binding.clPreview.visibility = View.INVISIBLE
           binding.tvTitle.visibility = View.INVISIBLE
       }
    }

    companion object {
        /**
         * Static, so it survives recreation of the fragment. When set, onCreateView keeps the
         * bitmaps and onViewCreated clears it and calls onSaveRequested instead of reloading.
         */
        var pendingSave = false
        /**
         * Static like pendingSave. When set, onCreateView keeps the bitmaps and onViewCreated only
         * clears the flag, with no reload and no save.
         */
        var skipReload = false

        /**
         * Attaches the same loadingBinding root on every call and picks the message from isSaving.
         * With isSaving set it also starts the save: directly if permission is granted, otherwise
         * through a permission request whose callback calls saveImage.
         */
        fun showLoadingDialog(fragment: PreviewFragment, isSaving: Boolean) {
            Log.d("dialog_issue", "showLoadingDialog: ")
            fragment.activity?.let { activity ->


                fragment.loadingDialog.setContentView(fragment.loadingBinding.root)
                // Not cancelable, so only discardLoadingDialog, onDestroyView or the permission
                // branch below close it.
                fragment.loadingDialog.setCancelable(false)
                fragment.loadingDialog.window?.let { com.applovin.mediation.adapters.a_2.t(it, 0) }

                fragment.loadingBinding.apply {
                    fragment.context?.let {
                        if (!isSaving) {
                            tvMessage.text = it.getString(R.string.str_preview_loading_text)
                        } else {
                            tvMessage.text = it.getString(R.string.str_processing_please_wait_text)
                        }

                    }
                }

                // Showing a dialog for a destroyed or finishing activity can fail, so the dialog
                // is only configured in that case.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    fragment.loadingDialog.show()
                }

                if (isSaving) {
                    try {
                        if(fragment.isPermissionGranted(false)){
                            fragment.saveImage()
                        }else {
                            // Closes the non-cancelable dialog so it is not left on screen while
                            // the permission request runs.
                            if (fragment.loadingDialog.isShowing) {
                                fragment.loadingDialog.dismiss()
                            }
                            fragment.activity?.let {
                                fragment.requestPermission(it) { fragment.saveImage() }
                            }
                        }


                    } catch (ignored: Exception) {
                    }
                }


            }


        }

        /**
         * Shows the content, then loads with dismissDialog true and isEnhanced set to
         * showEnhanced. Only the URL download in loadBitmap moves to IO; decoding a file and
         * tinting run on Main here.
         */
        fun processPreview(fragment: PreviewFragment, showEnhanced: Boolean) {
            fragment.activity?.runOnUiThread {
                fragment.setContentVisible(true)

            }
            try {
                // The try only covers starting the coroutine. Errors inside it are handled by
                // loadBitmap itself.
                CoroutineScope(Dispatchers.Main).launch {
                    fragment.originalImagePath?.let { loadBitmap(fragment, it, true, showEnhanced) }
                }

            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
            }
        }

        // Bit 1 of flags leaves isEnhanced false, bit 2 leaves dismissDialog false
        fun loadImages(fragment: PreviewFragment, flags: Int) {
            // Example: flags 3 gives isEnhanced false and dismissDialog false, so the original
            // loads and the dialog stays open. Flags 0 gives true and true.
            var dismissDialog = true
            val isEnhanced = flags and 1 == 0
            if (flags and 2 != 0) {
                dismissDialog = false
            }
            try {
                // Runs on IO. loadBitmap switches to Main for the view update.
                CoroutineScope(Dispatchers.IO).launch {
                    fragment.originalImagePath?.let { loadBitmap(fragment, it, dismissDialog, isEnhanced) }
                }

            } catch (e: Exception) {
                Log.d("PreviewFragment", "Error Retrieving And Loading Images")
            }
        }

        /**
         * Picks one of three sources: the cached enhanced bitmap, a one-time download, or the
         * decoded and rotated file at path. It then tints a copy, stores it in the matching
         * preview field and sets the matching thumbnail. For enhanced loads, path only feeds
         * rotation, which those branches do not apply.
         */
        suspend fun loadBitmap(fragment: PreviewFragment, path: String, dismissDialog: Boolean, isEnhanced: Boolean) {

            // Shows the content before loading, so a retry from the no-internet view switches back
            // at once.
            fragment.activity?.runOnUiThread {
                fragment.setContentVisible(true)

            }

            try {
                val rotation = AppUtils.getImageRotation(path)
                var bitmap: Bitmap? = if (isEnhanced && fragment.isEnhancedLoaded) {
                    fragment.enhancedBitmap
                } else if (isEnhanced) {
                    // The enhanced image is fetched once from its URL and kept for later loads.
                    withContext(Dispatchers.IO) { URL(fragment.enhancedImageUrl).openStream().use { BitmapFactory.decodeStream(it) } }
                        ?.also { fragment.enhancedBitmap = it; fragment.isEnhancedLoaded = true; fragment.hasEnhancedImage = true }
                } else {
                    // decodeFile returns null for an unreadable file. The null is stored in
                    // originalPreviewBitmap and clears the thumbnail, so onResume later shows the
                    // no-internet view.
                    BitmapFactory.decodeFile(path)?.let { AppUtils.rotateBitmap(it, rotation) }
                }

                val source = bitmap
                if (source != null) {
                    try {
                        // Darkened copy of the image, shown in the preview
                        val tintColor = Color.parseColor("#1A000000")
                        // When the config is null, or drawing throws, no tint is applied and
                        // bitmap keeps the untinted source.
                        val config = source.config
                        if (config != null) {
                            val tinted = Bitmap.createBitmap(
                                source.width,
                                source.height,
                                config
                            )
                            val canvas = Canvas(tinted)
                            val paint = Paint()
                            canvas.drawBitmap(
                                source,
                                0.0f, 0.0f, paint
                            )
                            paint.colorFilter =
                                PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                            // Redraws the copy onto its own canvas through the filter. The alpha
                            // 0x1A is 26 of 255, so a channel value of 200 comes out near 200 × (1
                            // − 26/255) ≈ 180.
                            canvas.drawBitmap(tinted, 0.0f, 0.0f, paint)
                            bitmap = tinted
                        }
                    } catch (ignored: Exception) {
                    }
                }

                // Enhanced loads set enhancedPreviewBitmap.
                // Every other load replaces originalPreviewBitmap.
                if (isEnhanced) {
                    fragment.enhancedPreviewBitmap = bitmap
                } else {
                    fragment.originalPreviewBitmap = bitmap
                }

                val loadedBitmap = bitmap
                // Views are touched only on Main, which loadImages needs because it runs this
                // function on IO.
                withContext(Dispatchers.Main) {
                    if (isEnhanced) {
                        fragment.binding.ifvAddedThumbnail2.setImageBitmap(loadedBitmap)
                    } else {
                        fragment.binding.ifvAddedThumbnail.setImageBitmap(loadedBitmap)
                    }
                }
            } catch (e: Exception) {
                // On an exception the loading dialog is dismissed when dismissDialog is set. An
                // OutOfMemoryError returns before the dismiss step below, so the dialog stays open.
                Log.e("PreviewFragment", "loadBitmap failed", e)
                if (dismissDialog) {
                    fragment.activity?.runOnUiThread { fragment.discardLoadingDialog() }
                }
                return
            } catch (e: OutOfMemoryError) {
                return
            }

            // Both loads started from onViewCreated run at the same time. Only the enhanced one,
            // through processPreview, closes the dialog, so it can close before the original has
            // finished.
            try {
                if (dismissDialog) {
                    fragment.activity?.runOnUiThread {
                        fragment.discardLoadingDialog()

                    }
                }
            } catch (ignored: Exception) {
            } catch (ignored: OutOfMemoryError) {
            }


        }

        /**
         * Has three outcomes. An open discard dialog is closed. Otherwise, on the preview
         * destination, the user is asked to confirm when an enhanced image exists, and if none
         * exists the stack pops back to enhancingImageFragment. On any other destination nothing
         * happens after the log event.
         */
        fun handleBackPressed(fragment: PreviewFragment) {
            if (fragment.discardDialog.isShowing) {
                fragment.discardDialog.dismiss()

            } else {
                (fragment.activity as MainActivity?)?.logEvent("enhanced_image_back", true)

                val destination = fragment.findNavController().currentDestination
                if (destination != null && destination.id == R.id.previewFragment) {
                    if (fragment.hasEnhancedImage) {

                        val onDiscard: () -> Unit = {
                            fragment.findNavController().popBackStack()
                        }
                        // Reuses the same discardBinding root on every call, and the listeners are
                        // set again each time.
                        fragment.discardDialog.setContentView(fragment.discardBinding.root)
                        fragment.discardDialog.setCancelable(true)

                        fragment.discardBinding.apply {
                            (fragment.activity as MainActivity?)?.logEvent("discard_enhanced_image_dial", true)

                            tvTitle.text = fragment.getString(R.string.str_yes)
                            btnCancel.setOnClickListener(DebouncedClickListener(600L) { fragment.discardDialog.dismiss() })
                            btnYes.setOnClickListener(DebouncedClickListener(600L) {
                                fragment.discardDialog.dismiss()
                                onDiscard()
                            })
                        }

                        // Full width with content height, set before show.
                        fragment.discardDialog.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        fragment.discardDialog.window?.let { com.applovin.mediation.adapters.a_2.t(it, 0) }
                        fragment.discardDialog.show()
                    } else {
                        // With inclusive false, enhancingImageFragment stays and only the
                        // destinations above it are removed.
                        fragment.findNavController().popBackStack(R.id.enhancingImageFragment, false)
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a context. When previewViewModel.saveImage returns null, neither the
     * scan helper nor the notify helper runs.
     */
    fun saveImage() {
        context?.let {
            // exceptionHandler logs a failure of the save, closes the loading dialog and tells
            // the user.
            CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
                previewViewModel.saveImage(it, enhancedImageUrl)?.let { file ->
                    ScanFileAndDismiss(this@PreviewFragment, file).scan()
                    NotifyImageSaved(this@PreviewFragment, file).notifySaved()
                }
            }
        }
    }

    /**
     * Reached from onResume when the pending permission turns out to be granted.
     */
    override fun onPermissionGranted() {
        Log.d("PreviewFragment", "OnPermissionGranted: ")
        saveImage()
    }

    /**
     * Nothing to undo here: showLoadingDialog already closed the loading dialog before requesting
     * permission.
     */
    override fun onPermissionNotGranted() {
        Log.d("PreviewFragment", "OnPermissionNotGranted: ")
    }

    /**
     * A normal entry drops the bitmap references from an earlier view. When pendingSave or
     * skipReload is set, they are kept so the recreated view can work without reloading.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        if (!skipReload && !pendingSave) {
            if (originalPreviewBitmap != null) {
                originalPreviewBitmap = null
            }

            if (enhancedBitmap != null) {
                enhancedBitmap = null
            }

            if (enhancedPreviewBitmap != null) {
                enhancedPreviewBitmap = null
            }

            if (finalBitmap != null) {
                finalBitmap = null
            }

        }
        return binding.root
    }



    /**
     * Closes the discard dialog when the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (discardDialog.isShowing) {
            discardDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // Posted to the UI thread after the resume.
        activity?.runOnUiThread {
            // The no-internet view is shown on a resume with nothing loaded yet. Only a later
            // loadBitmap call switches back to the content.
            setContentVisible(originalPreviewBitmap != null)
        }
        Log.d("PreviewFragment", "onResume: permission $permissionRequested")
        // Resets the flag before dispatching, so each permission request produces only one
        // callback.
        if (permissionRequested) {
            permissionRequested = false

            if (isPermissionGranted(false)) {
                permissionCallback?.onPermissionGranted()
            } else {
                permissionCallback?.onPermissionNotGranted()
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // Caches the activity in the mainActivity field that this class inherits from
        // BaseFragment.
        this.mainActivity = (activity as MainActivity?)

        permissionCallback = this

        (activity as MainActivity?)?.setCurrentScreen("preview_fragment")

        binding.btnSave.isSelected = true

        context?.let {
            // Each branch needs both premium sources to agree. If they disagree, neither runs and
            // only the observer below can update the button.
            if (BillingManager.isPremium && BillingManager.premiumStatus.value == true) {
                binding.btnSave.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                binding.ivPremium.visibility = View.GONE
            } else if (!BillingManager.isPremium && BillingManager.premiumStatus.value == false) {
                it.getSharedPreferences(
                    "app_data",
                    Context.MODE_PRIVATE
                ).getBoolean("premium_user", false)
                // The stored flag is read but not used, so the premium icon is never set here
                val isPremiumUser = true
                if (!isPremiumUser) {
                    binding.btnSave.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(it, R.drawable.nav_ic_premium),
                        null
                    )
                }
            }
        }



        // Runs exactly one of three paths: resume a save, skip the reload, or a full load with an
        // ad preload.
        if (pendingSave) {
            pendingSave = false
            onSaveRequested()
        } else if (skipReload) {
            skipReload = false
        } else {
            // A full load needs both the "originalImage" argument and a non-null upscaledImage.
            // Otherwise it only logs.
            if (arguments?.getString("originalImage") != null) {
                imageViewModel.apply {
                    Log.d("ImageVM", "getUpscaledImage: ${this.upscaledImage}")
                    this@PreviewFragment.upscaledImage = this.upscaledImage
                    Log.d("PreviewFragment", "initViews: ${this@PreviewFragment.upscaledImage.toString()}")
                    if (this@PreviewFragment.upscaledImage != null) {
                        try {
                            originalImagePath = arguments?.getString("originalImage")
                            val imageUrl = AppConfig.imageBaseUrl + this@PreviewFragment.upscaledImage?.data
                            enhancedImageUrl = imageUrl
                            Log.i(
                                "PreviewFragment",
                                "initViews: $imageUrl"
                            )
                            // Order: open the dialog, load the original without dismissing (flags
                            // 3), then load the enhanced image, which dismisses the dialog.
                            showLoadingDialog(this@PreviewFragment, false)
                            loadImages(this@PreviewFragment, 3)
                            processPreview(this@PreviewFragment, true)
                        } catch (e: Exception) {
                            Log.d("PreviewFragment", "Error Initializing Received Images")
                        }
                    } else {
                        Log.d("PreviewFragment", "Result Image Not Received!!!")
                    }

                }
            } else {
                Log.d("PreviewFragment", "Original Image Not Received!!!")
            }
            // The rewarded ad is preloaded only on the full-load path, so onSaveRequested can show
            // one later.
            activity?.let { activity ->
                RewardedAdManager.loadRewardedAd(1, activity, "YOUR_AD_UNIT_ID", {}, false)
            }

        }

        // Registered with viewLifecycleOwner, so the dispatcher drops it when this view is
        // destroyed.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed(this@PreviewFragment)
            }
        }
        try {
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )
        } catch (e: Exception) {
        }
        context?.let { context ->
            binding.apply {
                AppUtils.setSafeClickListener(ivBack) { handleBackPressed(this@PreviewFragment) }
                // Flags 3 reloads only the original and leaves any loading dialog open.
                AppUtils.setSafeClickListener(btnRetry) { loadImages(this@PreviewFragment, 3) }
                switchCompare.setOnCheckedChangeListener(RadioCheckListener(this, context, this@PreviewFragment, 1))
                // Only changes selection. The original thumbnail starts no load.
                AppUtils.setSafeClickListener(ifvAddedThumbnail) {
                    ifvAddedThumbnail.isSelected = true
                    ifvAddedThumbnail2.isSelected = false
                }
                // Also runs processPreview(true), which reuses enhancedBitmap once it has been
                // loaded.
                AppUtils.setSafeClickListener(ifvAddedThumbnail2) {
                    ifvAddedThumbnail.isSelected = false
                    ifvAddedThumbnail2.isSelected = true
                    processPreview(this@PreviewFragment, true)
                }
                AppUtils.setSafeClickListener(btnSave) { onSaveRequested() }
                layoutToolbar.ifvPremium.setOnClickListener(PremiumClickListener(this@PreviewFragment, 19))

            }
        }

        // Only reacts to true. The premium icon is never restored when the status turns false.
        BillingManager.premiumStatus.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium == true) {
                binding.btnSave.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                binding.ivPremium.visibility = View.GONE
            }
        }

    }

    /**
     * Does nothing without an activity. Premium users start the save at once. Others see a
     * rewarded ad, but only while the preview is the current destination.
     */
    fun onSaveRequested() {
        if (activity != null) {
            if (!BillingManager.isPremium) {

                val destination = findNavController().currentDestination
                if (destination != null && destination.id == R.id.previewFragment) {
                    // The first lambda marks a save in progress and starts it. The second starts a
                    // save only if isSaveInProgress is not already true.
                    activity?.let { activity ->
                        RewardedAdManager.showRewardedAd(
                            1,
                            activity,
                            {
                                (activity as MainActivity).isSaveInProgress.h(true)
                                showLoadingDialog(this@PreviewFragment, true)
                            },
                            // The reward callback has started the save already: one save, not two.
                            { if ((activity as MainActivity).isSaveInProgress.value != true) showLoadingDialog(this@PreviewFragment, true) }
                        )
                    }
                }
            } else {
                // Marks a save in progress on MainActivity before the loading dialog starts the
                // save.
                activity?.let {
                    (it as MainActivity).isSaveInProgress.h(true)
                }
                showLoadingDialog(this@PreviewFragment, true)
            }
        }
    }

    /** Set once the second (3x) enhance has answered; its bitmap is then kept in finalBitmap. */
    var isFromCache = false

    /** Whether the 3x bitmap (finalBitmap) is loaded. */
    var isPaused = false

    /** The upscale view model the 3x re-enhance calls (RadioCheckListener), shared with the activity. */
    val fileViewModel: app.enhancer.upscale.ImageViewModel by activityViewModels()
}
