/*
 * Runs the result screen for an edited image. On view creation it shows the activity-scoped view
 * model's bitmaps, starts template loading off the main thread, requests a rewarded ad and wires
 * the action buttons. Saving goes through showLoadingDialog: with storage permission it calls
 * processImage; without it, it swaps to an access dialog, and a later grant re-enters processImage
 * through onPermissionGranted. uploadImage shows a progress dialog and hands the template file to
 * the enhancer view model with result and cancel handlers. Premium status, read from
 * permissionProvider, decides button icons, undo visibility and whether an action first passes
 * through a rewarded ad.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.bg_remover

import app.talnedor.BooleanAction
import app.talnedor.EldeRoClickListener
import app.talnedor.EldeRoResultCallback
import app.talnedor.CancelCallback
import app.talnedor.CoroutineErrorHandler
import app.talnedor.EnhanceResultHandler
import app.talnedor.HideLoadingTask
import app.talnedor.EldeRoResultSupplier
import app.talnedor.savingImage
import app.talnedor.SaveOptionClickListener
import app.talnedor.TouchHandler
import app.talnedor.UnitAction
import app.callbacks.ResultCallback
import permission.PermissionCallback
import app.ui.util.DebouncedClickListener
import app.photo.handlers.MultiActionLambda
import app.navigation.callbacks.BackPressHandler
import app.navigation.callbacks.BaseFragment
import app.enhancer.dialog.DialogClickHandler
import app.enhancer.upscale.ImageViewModel
import app.enhancer2.EnhancerViewModel
import app.state.ImageViewModelState
import app.bitmap.ApiResponseCache
import app.bitmap.isPremiumUser
import app.bitmap.logValue
import app.context.AppContextHolder
import app.databinding.AdBannerBinding
import app.databinding.LoadingBinding
import app.databinding.EditorBinding
import app.databinding.PhotoResultBinding
import app.databinding.ItemDetailBinding
import app.ads3.RewardedAdManager
import app.templates.TalneDorResultViewModel
import app.templates.loadSpecificTemplates
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class EldeRoResultFragment : BaseFragment(), PermissionCallback {

    /**
     * A granted permission resumes the save path directly. The denied branch below only logs.
     */
    override fun onPermissionGranted() {

        logValue("OnPermissionGranted: ", tag)

        processImage()

    }

    override fun onPermissionNotGranted() {

        logValue("OnPermissionNotGranted: ", tag)

    }

    /**
     * When true, onResume hides undoIcon just as it does for premium users.
     */
    var shouldRefresh: Boolean = false

    var mainActivity3: MainActivity? = null

    val viewModel: TalneDorResultViewModel get() = viewModel3.value

    /**
     * Scoped to the activity's view model store, so the same instance is shared with other
     * fragments of the activity. isSaving, isLoading, the bitmaps and templateKey therefore
     * persist after this fragment is gone.
     */
    val viewModel3 = createViewModelLazy(
        TalneDorResultViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory })

    val imageViewModel = createViewModelLazy(
        ImageViewModelState::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory })

    /**
     * Scoped to this fragment, unlike viewModel3 and imageViewModel, so it is cleared together
     * with the fragment.
     */
    val talneDorViewModel = createViewModelLazy(
        ImageViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
        { defaultViewModelProviderFactory })

    val uploadViewModel = createViewModelLazy(
        EnhancerViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
        { defaultViewModelProviderFactory })


    private val tag: String = "EldeRoResultFragment"
    val logTag: String get() = tag
    val TAG: String get() = tag


    val permissionProvider = lazy<AppContextHolder>(EldeRoResultSupplier(this, 12))


    val binding = lazy<EditorBinding>(EldeRoResultSupplier(this, 0))

    /**
     * Added to the coroutine context that processImage launches savingImage in.
     */
    val filterTransform = CoroutineErrorHandler(CoroutineExceptionHandler.Key, 0)


    override fun onCreateView(
        inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val root2 = binding.value.root

        return root2

    }

    /**
     * undoIcon visibility is rechecked on every resume, so a premium change made elsewhere shows
     * on return. It is skipped while the fragment has no context.
     */
    override fun onResume() {
        super.onResume()

        Log.d("btnEnhanceImage", "onResume: ")

        if (context != null) {
            if (shouldRefresh || isPremiumUser(permissionProvider.value)) {

                binding.value.undoIcon.visibility = View.GONE


            } else {
                binding.value.undoIcon.visibility = View.VISIBLE


            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The window belongs to the shared activity, so a flag left by an earlier screen would
        // still apply here.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        mainActivity3 = activity as MainActivity?


        mainActivity3?.run {

            logScreenView("bg_changer_result_fragment")

        }


        // The view model is activity-scoped, so a true value from an earlier visit would otherwise
        // carry over. showLoadingDialog sets it to true again when asked to use the original.
        viewModel.isSaving = false


        val backPressCallback =
            BackPressHandler(this, 1)

        try {
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                backPressCallback
            )
        } catch (_: Exception) {
        }

        val binding = binding.value

        context?.let {
            // Premium users get the done icon and no undo icon. Free users get the proceed icon
            // with undo shown, matching the rule in onResume.
            if (isPremiumUser(permissionProvider.value)) {

                binding.applyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(it, R.drawable.ic_done), null
                )

                binding.undoIcon.visibility = View.GONE


            } else {
                binding.applyButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(it, R.drawable.ic_proceed), null
                )

                binding.undoIcon.visibility = View.VISIBLE
            }
        }

        // Coil loads the processed bitmap asynchronously straight into compareIcon. flipIcon below
        // is set synchronously.
        viewModel.processedBitmap?.let {
            val imageView = this.binding.value.compareIcon
            val loader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(it)
                .target(imageView)
                .build()
            loader.enqueue(request)
        }


        // Display the resultBitmap in flipIcon
        viewModel.resultBitmap?.let {
            binding.flipIcon.setImageBitmap(it)
            mainActivity3?.logAnalyticsEvent("bg_changer_before_img_displayed", true)
        }

        context?.let { ctx ->

            imageViewModel.value.getOriginalImgPath()?.let { originalImgPath ->
                val resultViewModel = viewModel
                // Computed once here on the main thread, then captured by the background load.
                val isFreeUser = !isPremiumUser(permissionProvider.value)
                val callback = EldeRoResultCallback(this, 6)
                // Drawn from 0 to 10000 inclusive, so a fresh seed is used each time the view is
                // created.
                val seed: Long = (0..10000).random().toLong()
                // Runs in the activity-scoped view model's scope on IO, so the load can continue
                // after this fragment's view is destroyed. It only starts when an original image
                // path exists.
                resultViewModel.viewModelScope.launch(Dispatchers.IO) {
                    resultViewModel.loadSpecificTemplates(ctx, originalImgPath, seed, isFreeUser, callback)
                }
            }

        }

        activity?.let {
            // Requested when the view is created. withStoragePermission later calls showRewardedAd
            // with the same first argument, 1.
            RewardedAdManager.loadRewardedAd(
                1,
                it,
                "YOUR_AD_UNIT_ID",
                BooleanAction.SECOND,
                false
            )


        }

        with(this.binding.value) {

            rotateIcon.setOnTouchListener(TouchHandler(this@EldeRoResultFragment, 0))

            redoIcon.setOnClickListener(DebouncedClickListener(600L, EldeRoResultSupplier(this@EldeRoResultFragment, 4)))

            applyButton.setOnClickListener(DebouncedClickListener(600L, EldeRoResultSupplier(this@EldeRoResultFragment, 5)))

            hint.setOnClickListener(EldeRoClickListener(this@EldeRoResultFragment, 0))

            previewToolbar.secondaryButton.setOnClickListener(DialogClickHandler(1, this@EldeRoResultFragment, this))
        }


    }

    /**
     * The result views switch to their upload layout before the activity check, so they change
     * even if the method then returns early. The file path comes from templateKey in the shared
     * view model.
     */
    fun uploadImage() {

        updateViewVisibility()

        val forwardedFile = File(viewModel.templateKey)


        val activity = activity ?: return



        // The lazy dialog and binding are reused, so each call re-attaches the same root and
        // replaces the earlier button listener.
        progressDialog.value.setContentView(progressBinding.value.root)

        progressDialog.value.setCancelable(false)

        with(progressBinding.value) {

            val context = context ?: return@with

            // HideLoadingTask's suspend body is called directly inside a new main-thread
            // coroutine.
            CoroutineScope(Dispatchers.Main).launch { HideLoadingTask(this@with, context, null).invokeSuspend(Unit) }

            button.setOnClickListener(DebouncedClickListener(600L, MultiActionLambda(12, this@EldeRoResultFragment, activity)))
        }

        progressDialog.value.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

            setBackgroundDrawable(ColorDrawable(0))
        }

        // Showing a dialog for a finishing or destroyed activity fails in the window manager, so
        // show is skipped in that case.
        if (!activity.isDestroyed && !activity.isFinishing) {

            progressDialog.value.show()

        }

        mainActivity3?.logAnalyticsEvent("storage_api_call", true)

        // Taken just before the request starts and passed to both EnhanceResultHandler instances.
        val apiStartTime = System.currentTimeMillis()

        uploadViewModel.value.enhanceImage(
            "eldero",
            ApiResponseCache.requestKey,
            forwardedFile,

            EnhanceResultHandler(this@EldeRoResultFragment, activity, apiStartTime, forwardedFile),
            EnhanceResultHandler(this@EldeRoResultFragment, forwardedFile, apiStartTime, activity),
            CancelCallback(this@EldeRoResultFragment, activity, 1)
        )

    }


    companion object {

        const val INITIAL_STATE = 0

        /**
         * Dismisses only a showing dialog of a live activity, and ignores an IllegalStateException
         * from dismiss.
         */
        @JvmStatic
        fun dismissDialogSafely(fragment: EldeRoResultFragment, activity: Activity) {

            try {
                if (fragment.progressDialog.value.isShowing && !activity.isDestroyed && !activity.isFinishing) {
                    fragment.progressDialog.value.dismiss()
                }
            } catch (_: IllegalStateException) {
            }

        }

        /**
         * If the discard dialog is open, back only closes it. Otherwise it acts only on the
         * bgRemoveResult destination. While viewModel.isLoading is true it opens the discard
         * prompt; otherwise it pops to homeFragment, which stays on the stack because inclusive is
         * false.
         */
        @JvmStatic
        fun handleBackPressed(fragment: EldeRoResultFragment) {

            if (fragment.discardDialog.value.isShowing) {
                fragment.discardDialog.value.dismiss()
            } else {
                fragment.mainActivity3?.logAnalyticsEvent("bg_changer_result_back", true)

                val currentDestination =
                    fragment.findNavController().currentDestination

                if (currentDestination?.id == R.id.bgRemoveResult) {

                    if (fragment.viewModel.isLoading) {
                        val discardAction = EldeRoResultSupplier<Unit>(fragment, 3)
                        val dialog = fragment.discardDialog.value

                        // The lazy dialog and binding are reused, so content and listeners are set
                        // again on each press.
                        dialog.setContentView(fragment.discardBinding.value.root)

                        fragment.discardDialog.value.setCancelable(true)

                        val title = fragment.discardBinding.value.title

                        fragment.mainActivity3?.logAnalyticsEvent("discard_bg_changer_result_dialog", true)

                        // The title is only replaced when a context is available.
                        fragment.context?.getString(R.string.discard_changes)?.let {
                            title.text = it
                        }

                        with(fragment.discardBinding.value) {

                            button.setOnClickListener(
                                DebouncedClickListener(
                                    600L,
                                    MultiActionLambda(9, fragment, UnitAction.FIRST)
                                )
                            )

                            secondaryButton.setOnClickListener(
                                DebouncedClickListener(
                                    600L,
                                    MultiActionLambda(10, fragment, discardAction)
                                )
                            )

                        }

                        fragment.discardDialog.value.window?.run {
                            setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )

                            setBackgroundDrawable(ColorDrawable(0))
                        }

                        fragment.discardDialog.value.show()

                    } else {
                        fragment.findNavController()
                            .popBackStack(R.id.homeFragment, false)
                    }

                }
            }


        }

    }


    /**
     * The ad container shows only on the first load. The result container and compareIcon are
     * shown, while both toolbar buttons and the rotate and flip icons are hidden.
     */
    fun updateViewVisibility() {
        if (viewModel.isFirstLoad) {
            binding.value.previewToolbar.adContainer.isVisible = true
        } else {
            binding.value.previewToolbar.adContainer.isGone = true
        }
        binding.value.resultCL.visibility = View.VISIBLE
        binding.value.compareIcon.visibility = View.VISIBLE
        binding.value.previewToolbar.secondaryButton.visibility = View.GONE
        binding.value.previewToolbar.button.visibility = View.GONE
        binding.value.rotateIcon.visibility = View.GONE
        binding.value.flipIcon.visibility = View.GONE

    }

    /**
     * Each dialog and its binding is created on first use through EldeRoResultSupplier and then
     * kept for the fragment's lifetime.
     */
    val discardDialog = lazy<Dialog>(EldeRoResultSupplier(this, 1))
    val discardBinding = lazy<AdBannerBinding>(EldeRoResultSupplier(this, 2))

    val loadingDialog = lazy<Dialog>(EldeRoResultSupplier(this, 6))
    val loadingBinding = lazy<LoadingBinding>(EldeRoResultSupplier(this, 7))

    val progressDialog = lazy<Dialog>(EldeRoResultSupplier(this, 8))

    val progressBinding = lazy<PhotoResultBinding>(EldeRoResultSupplier(this, 9))

    val saveDialog = lazy<Dialog>(EldeRoResultSupplier(this, 10))
    val saveBinding = lazy<ItemDetailBinding>(EldeRoResultSupplier(this, 11))

    /**
     * Does nothing without a context. Otherwise savingImage runs on the main dispatcher with
     * filterTransform added to the context.
     */
    fun processImage() {
        context?.let { ctx ->
            CoroutineScope(Dispatchers.Main.plus(filterTransform)).launch { savingImage(ctx) }

        }
    }

    /**
     * Without an activity, block is never called. Free users go through showRewardedAd, with block
     * wrapped in ResultCallback. Premium users get adLoadedStatus set to true and block(true)
     * called at once.
     */
    fun withStoragePermission(block: (Boolean) -> Unit) {
        val currentActivity = activity ?: return

        if (!isPremiumUser(permissionProvider.value)) {

            RewardedAdManager.showRewardedAd(
                1,
                currentActivity,
                ResultCallback(this, block, currentActivity)::invoke,
                EldeRoResultCallback(this, 7)
            )


        } else {


            mainActivity3?.adLoadedStatus?.value = true

            block.invoke(true)

        }
    }


    /**
     * The dialog is shown only when the host is a live MainActivity. Listeners are still attached
     * otherwise.
     */
    fun showSaveDialog() {
        val activity = activity ?: return

        saveDialog.value.setContentView(saveBinding.value.root)

        saveDialog.value.setCancelable(true)


        saveDialog.value.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            setBackgroundDrawable(ColorDrawable(0))
        }



        with(saveBinding.value) {


            image.setOnClickListener(EldeRoClickListener(this@EldeRoResultFragment, 1))

            subtitle.setOnClickListener(SaveOptionClickListener(this@EldeRoResultFragment, this, 0))

            title.setOnClickListener(SaveOptionClickListener(this@EldeRoResultFragment, this, 1))

            price.setOnClickListener(DebouncedClickListener(600L, MultiActionLambda(11, this, this@EldeRoResultFragment)))
        }


        if (!activity.isFinishing && !activity.isDestroyed && activity is MainActivity) {

            saveDialog.value.show()

        }




    }

    /**
     * The loading dialog is shown before the permission check. For example, a call with
     * useOriginal false and permission granted shows the dialog, leaves isSaving unchanged and
     * calls processImage. Without permission the dialog is dismissed and the access dialog takes
     * its place. Exceptions from this step are swallowed.
     */
    fun showLoadingDialog(useOriginal: Boolean) {

        logValue("showLoadingDialog: ", tag)


        val activity = activity ?: return

        loadingDialog.value.setContentView(loadingBinding.value.root)

        loadingDialog.value.setCancelable(false)

        loadingDialog.value.window?.run {
            setBackgroundDrawable(ColorDrawable(0))
        }

        context?.let {
            loadingBinding.value.message.text = it.getString(R.string.processing_image)
        }

        if (!activity.isDestroyed && !activity.isFinishing) {
            loadingDialog.value.show()
        }

        if (useOriginal) {
            viewModel.isSaving = true
        }

        try {
            if (hasStoragePermissions(false)) {
                processImage()
            } else {
                if (loadingDialog.value.isShowing) {
                    loadingDialog.value.dismiss()
                }

                this.activity?.let {
                    showAllowAccessDialog(it, EldeRoResultCallback(this, 8))
                }
            }
        } catch (_: Exception) {
        }
    }


}
