/*
 * Shows the face swap result named by the "result" argument and lets the user switch between three
 * levels: the swapped image (1), a first upscale (2) and a second upscale (3). It then saves the
 * shown level to storage and to history. The flags showEnhanced, enhancementFinished,
 * imageDownloaded and pendingEnhanceType decide which bitmap or path loadImage, showResult,
 * enhanceImage and saveAndRecord use. Loading runs onViewCreated, then loadResult, then
 * showResult; thumbnail taps run select1x, select2x or select3x, then loadImage; saving runs
 * onSaveClicked, then showLoadingDialog(true), then downloadImage, then saveAndRecord. The
 * companion flags pendingSave and returningFromPremium decide on view creation whether to resume a
 * save, skip loading, or load fresh.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ads.InterstitialAdManager
import app.navigation.callbacks.BaseFragment
import app.callbacks.ResultCallback
import app.enhancer.dialog.ImageEnhanceDialog
import app.enhancer.upscale.ImageViewModel
import app.selvadex.GalbeRioResultCallback
import app.selvadex.ResultUiCallback
import app.selvadex.SaveEnhancedImageTask
import app.selvadex.addEnhancedImageToDb
import app.semaphore.SwitchCallback
import app.talnedor.EnhanceErrorCallback
import app.billing.BillingManager
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import databinding.DialogConfirmBinding
import databinding.FaceSwapLoadingBinding
import databinding.FragmentPreviewFaceSwapBinding
import templates.FaceSwapService
import coil.load
import android.graphics.drawable.BitmapDrawable
import java.util.TimeZone
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.PermissionListener
import prefs.AppPreferences
import preview.PreviewViewModel
import save.SaveViewModel
import storage.ImageSaver
import app.ui.util.DebouncedClickListener
import util.setDebouncedClickListener
class PreviewGalbeRioFragment : BaseFragment(), PermissionListener {

    /**
     * True once level 2 exists: enhancedBitmap and enhancedImagePath are then used in place of the
     * swapped image, and the next upscale starts from enhancedImagePath.
     */
    var showEnhanced = false
    /**
     * True once level 3 exists; savedBitmap and downloadedPath then take priority in showResult
     * and, when pendingEnhanceType is 3, in saveAndRecord.
     */
    var enhancementFinished = false
    /**
     * Comes from the "result" argument. When it is null, showResult shows the error views and
     * saveAndRecord skips the history call.
     */
    private var resultUrl: String? = null
    /**
     * The bitmaps for levels 1, 2 and 3 in this order; loadImage leaves the image view unchanged
     * when the chosen one is null.
     */
    var originalBitmap: Bitmap? = null
    var enhancedBitmap: Bitmap? = null
    var savedBitmap: Bitmap? = null
    /**
     * Set in showResult from resultUrl being non-null, not from a successful load; handleBackPress
     * asks for confirmation only when it is true.
     */
    var imageDownloaded = false
    /**
     * Read only in select3x, together with enhancing2x, to pick its first branch.
     */
    var enhancedTwice = false
    var enhancing2x = false
    /**
     * The level last chosen, from 1 to 3; it starts at 0. saveAndRecord compares it with 2 and 1,
     * so with 0 it saves the swapped image even after upscales, for example showEnhanced true and
     * 0 gives originalBitmap.
     */
    var pendingEnhanceType = 0
    /**
     * Whether the enhance panel is open; it is reapplied on resume and on premium changes, and a
     * back press closes it first.
     */
    var enhanceOpened = false
    private var mainActivity9: MainActivity? = null
    /**
     * Inflated once per fragment instance, so every onCreateView call returns the same view tree.
     */
    val binding: FragmentPreviewFaceSwapBinding by lazy {
        FragmentPreviewFaceSwapBinding.inflate(layoutInflater)
    }
    /**
     * resultViewModel and enhanceViewModel request the same type from the activity scope with the
     * default key, so both refer to one shared instance.
     */
    private val resultViewModel: FaceSwapService by activityViewModels()
    private val saveViewModel: SaveViewModel by activityViewModels()
    val enhanceViewModel: FaceSwapService by activityViewModels()
    val purchaseViewModel: PreviewViewModel by viewModels()
    val fileViewModel: ImageViewModel by activityViewModels()
    var enhancedImagePath: String = ""
    var downloadedPath: String = ""
    private var selectedEnhanceId = 3
    /**
     * Read once when the fragment is constructed and sent with both upscale and history requests.
     */
    private val timeZoneId: String = TimeZone.getDefault().id
    val appDataHolder: AppPreferences by lazy { AppPreferences(requireContext()) }
    /**
     * Despite its name this is an exception handler; each CoroutineScope built here adds it, so an
     * uncaught failure in those coroutines is printed instead of crashing the app.
     */
    private val coroutineScope = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    /**
     * Evaluated once: if it is first read while there is no context, it stays null, and
     * showLoadingDialog and discardLoadingDialog then do nothing.
     */
    private val loadingDialog: Dialog? by lazy { context?.let { Dialog(it) } }
    private val loadingView: FaceSwapLoadingBinding by lazy { FaceSwapLoadingBinding.inflate(layoutInflater) }
    /**
     * backDialog and exitDialogView are reused for every back confirmation; handleBackPress sets
     * the content again each time.
     */
    val backDialog: Dialog by lazy { Dialog(requireContext()) }
    private val exitDialogView: DialogConfirmBinding by lazy { DialogConfirmBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super so that a loading dialog still showing is closed while the activity
        // window is still there.
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        super.onDestroyView()
        // These fields live on the activity-scoped instance and would outlive this screen, so the
        // next user of FaceSwapService starts without the old result.
        resultViewModel._resultImageUri = null
        resultViewModel._originalBitmap = null
        resultViewModel._enhancedBitmap = null
        resultViewModel._swappedBitmap = null
        resultViewModel._enhanceCompleted = false
        resultViewModel._imageId = ""
    }

    override fun onPause() {
        super.onPause()
        // Closes a pending exit confirmation so that it is not left open when the user comes back.
        if (backDialog.isShowing) backDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // Restores the enhance panel state, which a trip to another screen may have changed.
        activity?.runOnUiThread { setEnhanceMode(enhanceOpened) }

        Log.d("PreviewGalbeRioFragment", "onResume: permission ${BaseFragment.permissionPending}")

        // Report the outcome of a permission request started from this screen
        if (BaseFragment.permissionPending) {
            // The flag is cleared before dispatching, so a later resume does not report the same
            // request twice.
            BaseFragment.permissionPending = false
            if (hasStoragePermissions(false)) {
                permissionListener?.onPermissionGranted()
            } else {
                permissionListener?.onPermissionNotGranted()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        mainActivity9 = activity as MainActivity?

        permissionListener = this

        activity?.let { (it as MainActivity).setCurrentScreen("galberio_result_fragment") }

        // Enabled from the start and bound to viewLifecycleOwner, so system back goes through
        // handleBackPress only while this view exists.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }
        try {
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        } catch (_: Exception) {
        }

        // pendingSave resumes a save requested before leaving, returningFromPremium skips loading,
        // and only a fresh entry reads the argument and preloads the ad.
        if (pendingSave) {
            pendingSave = false
            onSaveClicked()
        } else if (returningFromPremium) {
            returningFromPremium = false
        } else {
            if (arguments?.getString("result") != null) {
                resultUrl = arguments?.getString("result")
                // The dialog shown here stays up until showResult has queued the image load.
                showLoadingDialog(false)
                loadResult()
            } else {
                // With no argument nothing is loaded and the error views stay hidden.
                Log.d("PreviewGalbeRioFragment", "initViews: invalid receiving data")
            }

            activity?.let {
                // Slot 2 matches the InterstitialAdManager.show call in onSaveClicked.
                InterstitialAdManager.load(2, it, "YOUR_AD_UNIT_ID", {}, false)
            }
        }

        // Every listener is attached only when a context exists at this point.
        context?.let { context ->
            with(binding) {
                btnDone.setDebouncedClickListener {
                    enhanceOpened = false
                    setEnhanceMode(false)
                }

                (toolbar.btnBack as ImageView).setDebouncedClickListener { handleBackPress() }

                // Retry hides the error views and runs the same load as on entry.
                btnRetry.setDebouncedClickListener {
                    setErrorVisible(false)
                    showLoadingDialog(false)
                    loadResult()
                }

                // The checked id is stored in the companion so that select3x can restore the
                // selection after the premium screen.
                enhanceRG.setOnCheckedChangeListener { _, checkedId ->
                    selectedEnhanceOption = checkedId
                }

                btnEnhanceImageTV.setDebouncedClickListener {
                    enhanceOpened = true
                    setEnhanceMode(true)
                }

                ifvAddedThumbnail2.setDebouncedClickListener { select2x() }

                ifvAddedThumbnail3.setDebouncedClickListener { select3x() }

                ifvAddedThumbnail.setDebouncedClickListener { select1x() }

                btnSaveImageIV.setDebouncedClickListener { onSaveClicked() }

                (compareLayout.ifvCompare as ImageFilterView).setOnClickListener {
                    (compareLayout.container as ConstraintLayout).visibility = View.INVISIBLE
                }
            }
        }

        // LiveData also delivers its current value to this observer when it becomes active, so the
        // panel is redrawn once on start as well as on every premium change.
        BillingManager.premiumLiveData.observe(viewLifecycleOwner) {
            setEnhanceMode(enhanceOpened)
        }
    }

    /**
     * Only logs; showLoadingDialog has already dismissed its dialog before asking for the
     * permission.
     */
    override fun onPermissionNotGranted() {
        Log.d("PreviewGalbeRioFragment", "OnPermissionNotGranted: ")
    }

    companion object {
        /**
         * Companion values are shared by every instance for the whole process, so they survive the
         * navigation to the premium screen and back.
         */
        var pendingSave = false
        var returningFromPremium = false
        /**
         * The default is the same id that select3x compares against when restoring the radio
         * group.
         */
        var selectedEnhanceOption = 2131296830
    }

    /**
     * Can be called from a background thread: the dialog is shown through runOnUiThread and the
     * rest runs on Main. It records pendingEnhanceType and shows that level: 2x without a first
     * upscale result, or 3x without a second, asks the upscale service for the shown result (the
     * kind-0 GalbeRioResultCallback records it and shows it through loadResult); otherwise the
     * level's bitmap is shown. If asked, it then dismisses the dialog.
     */
    fun loadImage(index: Int, dismissLoading: Boolean = false) {
        activity?.runOnUiThread { showLoadingDialog(false) }
        context?.let {
            CoroutineScope(Dispatchers.Main + coroutineScope).launch {
                pendingEnhanceType = index
                // && binds tighter than ||. Example: index 3 with showEnhanced true and
                // enhancementFinished false calls enhanceImage, which upscales enhancedImagePath;
                // index 1 never upscales and shows originalBitmap.
                if (index == 2 && !showEnhanced || index == 3 && !enhancementFinished) enhanceImage(it)
                else (if (index == 3) savedBitmap else if (index == 2) enhancedBitmap else originalBitmap)?.let(binding.ivResult::setImageBitmap)
                // This runs as soon as enhanceImage returns, not when the upscale completes;
                // enhanceImage shows its own ImageEnhanceDialog.
                if (dismissLoading) activity?.let { activity -> discardLoadingDialog(activity) }
            }
        }
    }

    fun loadResult(dismissLoading: Boolean = false, reload: Boolean = false) {
        context?.let {
            // Starts on IO; showResult moves its view work to Main itself.
            CoroutineScope(Dispatchers.IO + coroutineScope).launch {
                showResult(dismissLoading, reload)
            }
        }
    }

    suspend fun showResult(dismissLoading: Boolean, reload: Boolean) {
        // Clears any earlier error before the new load decides again.
        activity?.runOnUiThread { setErrorVisible(false) }
        val context = context
        if (context != null) {
            withContext(Dispatchers.Main + coroutineScope) {
                // Only a null resultUrl counts as a failure here; a failed image load is reported
                // later by onError.
                imageDownloaded = resultUrl != null
                setErrorVisible(!imageDownloaded)
                // The newest image is shown (the swapped one, then the first and second upscale
                // results) and kept in its stage's bitmap.
                binding.ivResult.load(if (enhancementFinished) downloadedPath else if (showEnhanced) enhancedImagePath else resultUrl) {
                    // Software bitmaps can be read by the code that keeps the loaded bitmap;
                    // hardware bitmaps would not allow that pixel access.
                    allowHardware(false)
                    listener(
                        onSuccess = { _, result ->
                            (result.drawable as? BitmapDrawable)?.bitmap?.let { ResultUiCallback(this@PreviewGalbeRioFragment, 2)(it) }
                            resultViewModel._resultImageUri = android.net.Uri.parse(resultUrl)
                            recordEnhanced()
                        },
                        onError = { _, _ -> setErrorVisible(true) }
                    )
                }
                // Dismisses once the request is queued, so the dialog can close before the image
                // finishes loading.
                activity?.let { discardLoadingDialog(it) }
            }
        }
        // An extra dismissal for callers that ask for it; a showing check in discardLoadingDialog
        // makes a repeated call harmless.
        if (dismissLoading) {
            activity?.runOnUiThread { activity?.let { discardLoadingDialog(it) } }
        }
    }

    /** Asks the upscale service for the shown result, as the enhance preview's 3x does. */
    private fun enhanceImage(context: Context) {
        // Stops when detached, because every resource string and callback below needs the
        // activity.
        val activity = activity ?: return
        // The progress dialog appears only when originalBitmap exists; its first callback goes to
        // SwitchCallback kind 12.
        originalBitmap?.let { ImageEnhanceDialog.show(activity, context, it, { SwitchCallback(12, this, context)(it) }, {}) }
        // When both enhancedImagePath would be skipped and resultUrl is null, the return in the
        // argument list exits after the dialog is shown and upscale is never called.
        fileViewModel.upscale(
            activity.getString(R.string.app_api_name),
            activity.getString(R.string.app_api_token),
            activity.packageName,
            (if (showEnhanced) enhancedImagePath else resultUrl) ?: return,
            timeZoneId,
            { GalbeRioResultCallback(this, activity, 0)(it) },
            EnhanceErrorCallback(this, activity, context, 1),
            { ResultCallback(this, activity, context, 10)(it) }
        )
    }

    /**
     * Records the upscale results on the creation's row, as PreviewImageLoader does after its
     * download; called when a result has loaded and when the row is stored, whichever is last.
     */
    private fun recordEnhanced() {
        // Nothing is recorded without a selected record id or an attached context.
        val id = enhanceViewModel.getSelectedRecordId()?.toLong() ?: return
        val context = context ?: return
        // Runs only after the first upscale; the second upscale is stored by SaveEnhancedImageTask
        // in the same IO coroutine, after addEnhancedImageToDb.
        if (showEnhanced) lifecycleScope.launch(Dispatchers.IO) {
            addEnhancedImageToDb(context, id, this@PreviewGalbeRioFragment)
            if (enhancementFinished) SaveEnhancedImageTask(context, id, this@PreviewGalbeRioFragment).run()
        }
    }

    fun discardLoadingDialog(activity: Activity) {
        Log.d("PreviewGalbeRioFragment", "discardLoadingDialog: ")
        try {
            val dialog = loadingDialog
            // Dismissing a dialog for a destroyed or finishing activity can throw, so those cases
            // are skipped, and a window that is already detached throws IllegalArgumentException,
            // which is ignored.
            if (dialog != null && dialog.isShowing && !activity.isDestroyed && !activity.isFinishing) {
                dialog.dismiss()
            }
        } catch (_: IllegalArgumentException) {
        }
    }

    fun handleBackPress() {
        // A back press while the confirmation is open only closes it.
        if (backDialog.isShowing) {
            backDialog.dismiss()
        } else {
            val destination = findNavController().currentDestination
            // Back acts only while the current destination is this screen's id (the same id
            // checked in onSaveClicked and select3x); on any other destination it does nothing.
            if (destination != null && destination.id == 2131297718) {
                if (imageDownloaded) {
                    Log.d("PreviewGalbeRioFragment", "handleBackPress: image downloaded")
                    if (enhanceOpened) {
                        Log.d("PreviewGalbeRioFragment", "handleBackPress: enhance opened")
                        enhanceOpened = false
                        setEnhanceMode(false)
                        // Closing the panel shows the last chosen level again and dismisses the
                        // loading dialog.
                        loadImage(pendingEnhanceType, true)
                    } else {
                        Log.d("PreviewGalbeRioFragment", "handleBackPress: enhance not opened")
                        // Pops back to a fixed destination and keeps that destination on the
                        // stack.
                        val onYes = { findNavController().popBackStack(2131296914, false) }
                        backDialog.setContentView(exitDialogView.root)
                        backDialog.setCancelable(true)
                        with(exitDialogView) {
                            dialogIcon.visibility = View.INVISIBLE
                            // A 600 ms debounce stops a double tap from running dismiss and
                            // navigation twice.
                            btnCancel.setOnClickListener(DebouncedClickListener(600L) { backDialog.dismiss() })
                            btnYes.setOnClickListener(DebouncedClickListener(600L) {
                                backDialog.dismiss()
                                onYes()
                            })
                        }
                        backDialog.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // A transparent window background lets the layout's own shape show.
                        backDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        backDialog.show()
                    }
                } else {
                    // With no image there is nothing to lose, so it leaves without confirming.
                    findNavController().popBackStack(2131296914, false)
                }
            }
        }
    }

    fun showLoadingDialog(forSave: Boolean) {
        Log.d("PreviewGalbeRioFragment", "showLoadingDialog: ")
        val dialog = loadingDialog
        // If the dialog is already showing, the whole call is skipped, including the forSave
        // download.
        if (dialog != null && !dialog.isShowing) {
            val activity = activity ?: return
            dialog.setContentView(loadingView.root)
            // Not cancelable, so only discardLoadingDialog closes it.
            dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            with(loadingView) {
                context?.let {
                    if (!forSave) tvLoading.text = it.getString(2131951980)
                    else tvLoading.text = it.getString(2131952341)
                }
            }
            if (!activity.isDestroyed && !activity.isFinishing) {
                dialog.show()
            }
            // With permission the save starts at once; without it the dialog is closed and
            // downloadImage runs from the request callback or, through onResume, from
            // onPermissionGranted.
            if (forSave) {
                try {
                    if (hasStoragePermissions(false)) {
                        downloadImage()
                    } else {
                        if (dialog.isShowing) dialog.dismiss()
                        requestPermission(activity) { downloadImage() }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun onPermissionGranted() {
        Log.d("PreviewGalbeRioFragment", "OnPermissionGranted: ")
        // Saves without a loading dialog, because the permission path dismissed it before asking.
        downloadImage()
    }

    /**
     * Shows either the error group or the result, never both. The toolbar back button is hidden on
     * error, so only retry or system back remain.
     */
    fun setErrorVisible(visible: Boolean) {
        with(binding) {
            if (visible) {
                ivError.visibility = View.VISIBLE
                tvErrorTitle.visibility = View.VISIBLE
                tvErrorMessage.visibility = View.VISIBLE
                btnRetry.visibility = View.VISIBLE
                (toolbar.btnBack as ImageView).visibility = View.GONE
                ivResult.visibility = View.GONE
                resultContainer.visibility = View.GONE
            } else {
                ivError.visibility = View.GONE
                tvErrorTitle.visibility = View.GONE
                tvErrorMessage.visibility = View.GONE
                btnRetry.visibility = View.GONE
                (toolbar.btnBack as ImageView).visibility = View.VISIBLE
                ivResult.visibility = View.VISIBLE
                resultContainer.visibility = View.VISIBLE
            }
        }
    }

    fun setEnhanceMode(enabled: Boolean) {
        with(binding) {
            if (enabled) {
                enhanceRG.visibility = View.VISIBLE
                ifvAddedThumbnail.visibility = View.VISIBLE
                ifvAddedThumbnail2.visibility = View.VISIBLE
                ifvAddedThumbnail3.visibility = View.VISIBLE
                tvEnhanceTitle.visibility = View.VISIBLE
                enhanceDivider.visibility = View.VISIBLE
                // Badges appear only when isPremium is false and the live value is exactly false;
                // a null value hides them.
                if (!BillingManager.isPremium && BillingManager.premiumLiveData.value == false) {
                    ivEnhancePro.visibility = View.VISIBLE
                    tvEnhancePro.visibility = View.VISIBLE
                } else {
                    ivEnhancePro.visibility = View.INVISIBLE
                    tvEnhancePro.visibility = View.INVISIBLE
                }
                btnDone.visibility = View.VISIBLE
                btnEnhanceImageTV.visibility = View.INVISIBLE
                btnSaveImageIV.visibility = View.INVISIBLE
                ivSavePro.visibility = View.INVISIBLE
                tvSavePro.visibility = View.INVISIBLE
                // The compare container is hidden in enhance mode and shown again on exit, but
                // only when overlayVisible is set.
                if (purchaseViewModel.overlayVisible) {
                    (compareLayout.container as ConstraintLayout).visibility = View.INVISIBLE
                }
            } else {
                enhanceRG.visibility = View.INVISIBLE
                tvEnhancePro.visibility = View.INVISIBLE
                ifvAddedThumbnail.visibility = View.INVISIBLE
                ifvAddedThumbnail2.visibility = View.INVISIBLE
                ifvAddedThumbnail3.visibility = View.INVISIBLE
                tvEnhanceTitle.visibility = View.INVISIBLE
                enhanceDivider.visibility = View.INVISIBLE
                if (!BillingManager.isPremium && BillingManager.premiumLiveData.value == false) {
                    ivSavePro.visibility = View.VISIBLE
                    tvSavePro.visibility = View.VISIBLE
                } else {
                    ivSavePro.visibility = View.INVISIBLE
                    tvSavePro.visibility = View.INVISIBLE
                }
                ivEnhancePro.visibility = View.INVISIBLE
                btnDone.visibility = View.INVISIBLE
                btnEnhanceImageTV.visibility = View.VISIBLE
                btnSaveImageIV.visibility = View.VISIBLE
                if (purchaseViewModel.overlayVisible) {
                    (compareLayout.container as ConstraintLayout).visibility = View.VISIBLE
                }
            }
        }
    }

    fun onSaveClicked() {
        if (activity == null) return
        // Non-premium users see the interstitial first, and its first callback starts the save; on
        // another destination the tap does nothing.
        if (!BillingManager.isPremium) {
            val destination = findNavController().currentDestination
            if (destination != null && destination.id == 2131297718) {
                activity?.let { activity ->
                    InterstitialAdManager.show(2, activity, { showLoadingDialog(true) }, {})
                }
            }
        } else {
            // The call to h on isSaveInProgress happens before the save starts.
            activity?.let { (it as MainActivity).isSaveInProgress.h(true) }
            showLoadingDialog(true)
        }
    }

    fun select3x() {
        with(binding) {
            context?.let { context ->
                if (BillingManager.isPremium && BillingManager.premiumLiveData.value == true) {
                    val preferences = appDataHolder
                    if (preferences != null) {
                        preferences.context.getSharedPreferences("app_data", 0).getBoolean("premium_user", false)
                        Log.d("PreviewGalbeRioFragment", "initClicks: enhanceRG called on 3x")
                        id3x.setTextColor(context.resources.getColor(2131035167, null))
                        val color = context.resources.getColor(2131034184, null)
                        val rb2x = id2x
                        rb2x.setTextColor(color)
                        val drawable = context.resources.getDrawable(2131165546, null)
                        id3x.background = drawable
                        rb2x.setBackgroundColor(context.resources.getColor(2131035171, null))
                        ifvAddedThumbnail3.setBackgroundColor(context.resources.getColor(2131035136, null))
                        ifvAddedThumbnail2.setBackgroundColor(context.resources.getColor(2131034363, null))
                        ifvAddedThumbnail.setBackgroundColor(context.resources.getColor(2131034363, null))

                        val enhanced = showEnhanced
                        // The first two branches show level 3 and also save and record at once;
                        // the last branch only shows it. Each branch loads only when userId() is
                        // non-null.
                        if (enhanced && enhancedTwice && !enhancementFinished && !enhancing2x) {
                            Log.d("PreviewGalbeRioFragment", "initClicks: second time enhancing 3x")
                            enhanceViewModel.userId()?.let {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    pendingEnhanceType = 3
                                    loadImage(3, true)
                                }
                            }
                            saveAndRecord()
                            return
                        }
                        if (!enhanced && imageDownloaded) {
                            Log.d("PreviewGalbeRioFragment", "initClicks: first time enhancing 2x")
                            enhanceViewModel.userId()?.let {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    pendingEnhanceType = 3
                                    loadImage(3, true)
                                }
                            }
                            saveAndRecord()
                            return
                        }
                        Log.d("PreviewGalbeRioFragment", "initClicks: enhanced both times")
                        enhanceViewModel.userId()?.let {
                            lifecycleScope.launch(Dispatchers.IO) {
                                pendingEnhanceType = 3
                                loadImage(3, true)
                            }
                        }
                        return
                    }
                }
                // Non-premium users get the radio selection put back from selectedEnhanceOption
                // and are sent to the premium screen; returningFromPremium makes the return skip
                // reloading.
                val destination = findNavController().currentDestination
                if (destination != null && destination.id == 2131297718) {
                    if (selectedEnhanceOption == 2131296830) {
                        enhanceRG.check(2131296830)
                    } else {
                        enhanceRG.check(R.id.id2x)
                    }
                    returningFromPremium = true
                    navigateToPremium(2131297718, "galberio")
                }
            }
        }
    }

    /**
     * Unlike select3x there is no premium check; only the first upscale also saves and records at
     * once.
     */
    fun select2x() {
        with(binding) {
            context?.let { context ->
                Log.d("PreviewGalbeRioFragment", "initClicks: enhanceRG called on 2x")
                id2x.setTextColor(context.resources.getColor(2131035167, null))
                val color = context.resources.getColor(2131034184, null)
                val rb3x = id3x
                rb3x.setTextColor(color)
                val drawable = context.resources.getDrawable(2131165546, null)
                id2x.background = drawable
                rb3x.setBackgroundColor(context.resources.getColor(2131035171, null))
                ifvAddedThumbnail2.setBackgroundColor(context.resources.getColor(2131035136, null))
                ifvAddedThumbnail3.setBackgroundColor(context.resources.getColor(2131034363, null))
                ifvAddedThumbnail.setBackgroundColor(context.resources.getColor(2131034363, null))

                if (!showEnhanced && imageDownloaded) {
                    Log.d("PreviewGalbeRioFragment", "initClicks: first time enhancing 2x")
                    enhanceViewModel.userId()?.let {
                        lifecycleScope.launch(Dispatchers.IO) {
                            pendingEnhanceType = 2
                            loadImage(2, true)
                        }
                    }
                    saveAndRecord()
                } else {
                    enhanceViewModel.userId()?.let {
                        lifecycleScope.launch(Dispatchers.IO) {
                            pendingEnhanceType = 2
                            loadImage(2, true)
                        }
                    }
                }
            }
        }
    }

    fun downloadImage() {
        context?.let {
            // Runs on Main because saveAndRecord and the dialog work touch views.
            CoroutineScope(Dispatchers.Main + coroutineScope).launch {
                saveAndRecord()
                activity?.let { activity -> discardLoadingDialog(activity) }
            }
        }
    }

    fun saveAndRecord() {
        activity?.let { activity ->
            context?.let { context ->
                val bitmap = if (enhancementFinished && pendingEnhanceType > 2) savedBitmap else if (showEnhanced && pendingEnhanceType > 1) enhancedBitmap else originalBitmap
                if (bitmap != null) {
                    // Only a non-null bitmap is written, and a successful write closes the loading
                    // dialog.
                    ImageSaver.save(activity, context, bitmap, { discardLoadingDialog(activity) }, {})
                }
                resultUrl?.let { url ->
                    val appName = activity.getString(2131951616)
                    val featureName = activity.getString(2131951617)
                    val packageName = activity.packageName
                    // The same rule as for the bitmap, so the history entry names the same level
                    // that was saved.
                    val imageUrl = if (enhancementFinished && pendingEnhanceType > 2) downloadedPath else if (showEnhanced && pendingEnhanceType > 1) enhancedImagePath else url
                    saveViewModel.saveHistory(
                        appName,
                        featureName,
                        packageName,
                        imageUrl,
                        timeZoneId,
                        {
                            // On success the result goes to ResultUiCallback kind 1, then
                            // recordEnhanced stores the upscale paths; both failure callbacks only
                            // close the dialog.
                            ResultUiCallback(this, 1)(it)
                            recordEnhanced()
                            discardLoadingDialog(activity)
                        },
                        { discardLoadingDialog(activity) },
                        { discardLoadingDialog(activity) }
                    )
                }
            }
        }
    }

    /**
     * Resets the 2x and 3x radio styling and highlights the base thumbnail. Level 1 never triggers
     * an upscale, so loadImage just shows originalBitmap.
     */
    fun select1x() {
        with(binding) {
            context?.let { context ->
                Log.d("PreviewGalbeRioFragment", "initClicks: enhanceRG called on 1x")
                id2x.setTextColor(context.resources.getColor(2131034184, null))
                val color = context.resources.getColor(2131034184, null)
                val rb3x = id3x
                rb3x.setTextColor(color)
                val drawable = ColorDrawable(0)
                id2x.setBackgroundDrawable(drawable)
                rb3x.setBackgroundDrawable(ColorDrawable(0))
                ifvAddedThumbnail3.setBackgroundColor(context.resources.getColor(2131034363, null))
                ifvAddedThumbnail2.setBackgroundColor(context.resources.getColor(2131034363, null))
                ifvAddedThumbnail.setBackgroundColor(context.resources.getColor(2131035136, null))
                enhanceViewModel.userId()?.let {
                    lifecycleScope.launch(Dispatchers.IO) {
                        pendingEnhanceType = 1
                        loadImage(1, true)
                    }
                }
            }
        }
    }

    /** Retries left for the retry button before it leaves the screen (PreviewFragmentLambda case 7). */
    var galbeRioMode = 3
}
