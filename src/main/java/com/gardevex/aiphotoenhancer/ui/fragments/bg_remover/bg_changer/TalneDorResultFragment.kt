/*
 * Shows a background-removal result over a chosen background, lets the user swap that background,
 * and captures the composed view as a new picture. When the view is created it either reloads a
 * kept original (restore flag) or takes the result from the shared ImageViewModel and builds its
 * server URL. loadOriginalImage then decodes the cut-out off the main thread, shows it, asks for
 * template categories and builds the tabs. onTemplateSelected and applyTemplate both route through
 * displayBackground. Most state lives in the activity-scoped TalneDorResultViewModel and outlives
 * this fragment, which is why onDestroy empties its lists.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.callbacks.BaseFragment
import app.eldero.EldeRoTemplateFragment
import app.eldero.ResultLambda
import app.eldero.TemplatesLoadedAction
import app.eldero.templateDownloadCoroutine
import app.eldero.loadBitmap
import app.eldero.showFinalImage
import app.api.ApiErrorHandler
import app.templates.fetchTemplateCategories
import app.eldero.TabsPagerAdapter
import app.billing.BillingManager
import com.google.android.material.tabs.TabLayoutMediator
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplate
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import config.AppConfig
import app.databinding.AdBannerBinding
import app.databinding.TalneDorResultBinding
import app.databinding.LoadingBinding
import app.databinding.CardBinding
import app.bitmap.AppContextHolder
import app.ui.util.AppUtils.getExifOrientation
import app.ui.util.AppUtils.rotateBitmap
import app.ui.util.AppUtils.setDebouncedClickListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.PermissionCallback
import app.state.ImageViewModel
import app.bitmap.dpToPx
import app.bitmap.logValue
import utils.isInternetConnected
import app.templates.TalneDorResultViewModel
import java.io.File
import java.net.URL

/**
 * Result screen for background changes; as a PermissionCallback, a granted permission opens the
 * same image picker as the add-image button.
 */
class TalneDorResultFragment : BaseFragment(), PermissionCallback {


    val logTag = "TalneDorResultFragment"

    /**
     * Activity-scoped, so originalImage, processedUrl, hasChanges and the category lists survive
     * this fragment and are seen by the next instance.
     */
    val viewModel by activityViewModels<TalneDorResultViewModel>()

    private val sharedViewModel by activityViewModels<ImageViewModel>()

    /**
     * Inflated once per fragment instance, not once per view, so every onCreateView call returns
     * this same root.
     */
    val binding by lazy { TalneDorResultBinding.inflate(layoutInflater) }

    val infoBinding by lazy { CardBinding.inflate(layoutInflater) }
    private val loadingBinding by lazy { LoadingBinding.inflate(layoutInflater) }
    private val exitBinding by lazy { AdBannerBinding.inflate(layoutInflater) }

    /**
     * Lazy and built with requireContext(), so the first touch must come while the fragment is
     * attached or it throws.
     */
    private val loadingDialog by lazy { Dialog(requireContext()) }

    override fun onDestroyView() {
        // A dialog still showing is dismissed here so it does not stay on screen after this view
        // is gone.
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        super.onDestroyView()
    }
    val exitDialog by lazy { Dialog(requireContext()) }
    val infoDialog by lazy { Dialog(requireContext()) }

    /**
     * Pages and their tab titles are added together through addFragment, and the tab mediator
     * reads titles by the same position.
     */
    val tabAdapter by lazy { TabsPagerAdapter(this) }

    /**
     * Handles uncaught exceptions from the coroutines started with it by doing nothing, so
     * failures in those loads produce no crash and no message.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /** The context element the helpers' coroutines add: this screen's exception handler. */
    val coroutineScope: CoroutineExceptionHandler get() = exceptionHandler

    /** The app context holder the helpers read the preferences through. */
    val rootBinding = lazy { AppContextHolder(binding.root.context) }

    /**
     * Registered when the fragment is constructed, because result launchers must be registered
     * before the fragment is created; a cancelled pick gives null data, so imageUri becomes null
     * and nothing loads.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.imageUri = result.data?.data
            // The picked picture becomes the background behind the cut-out.
            result.data?.data?.let { uri -> lifecycleScope.launch(Dispatchers.IO) { loadBitmap(this@TalneDorResultFragment, uri) } }
        }

    /**
     * The camera writes into the URI it was launched with; the success flag is only logged here.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            logValue("cameraResult: $success", logTag)
        }

    /**
     * A grant goes to handleCameraResult(true), which prepares the file URI and starts the camera;
     * a refusal goes to the same method and shows a toast.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handleCameraResult(isGranted)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * The category lists sit in the activity-scoped view model, so they are emptied here; the next
     * instance then finds them empty and fetches the categories again.
     */
    override fun onDestroy() {
        super.onDestroy()
        tabAdapter.fragments.clear()
        viewModel.templatesByCategory.clear()
        viewModel.templateCategories.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clearing FLAG_LAYOUT_NO_LIMITS keeps this screen's layout inside the system bars.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // The safe cast gives null when there is no activity, but throws ClassCastException if the
        // host is some other activity type.
        mainActivity = activity as MainActivity?
        currentFragment = this
        mainActivity?.logScreenView("bg_remover_result_fragment")

        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; any
        // failure to add it is ignored.
        try {
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        } catch (e: Exception) {
        }

        // The flag is static, so it is reset straight away; only the first view creation after it
        // is set takes the restore path.
        if (FLAG_START_BG_CHANGE) {

            FLAG_START_BG_CHANGE = false

            // This coroutine belongs to the view's lifecycle and is cancelled with the view;
            // isRestored = true leaves hasChanges as it was.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                viewModel.originalImage?.let { loadOriginalImage(it, true) }
            }

        } else {

            // Only the fresh-result path marks the done button as selected.
            binding.doneBtn.isSelected = true

            val originalImagePath = arguments?.getString("originalImage")

            // The argument is only checked for presence here; the path itself is read again below.
            if (originalImagePath != null) {

                viewModel.result = sharedViewModel.imageResult

                logValue("receiveImage: " + viewModel.result, logTag)

                // The result comes from the shared ImageViewModel, not from the arguments; without
                // it the screen loads nothing.
                if (viewModel.result != null) {
                    try {
                        viewModel.originalImage = arguments?.getString("originalImage")

                        // The relative image path from the response is appended to the base URL;
                        // if that path is null, Kotlin string concatenation appends the text
                        // "null", the download then fails, and the load's catch hides the dialog.
                        viewModel.processedUrl =
                            (AppConfig.baseUrl + viewModel.result?.data?.image).toString()

                        logValue("initViews: " + viewModel.processedUrl, logTag)

                        showLoadingDialog()

                        // A fresh scope that is not tied to the view's lifecycle, so the load
                        // keeps running even if the view is destroyed first.
                        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                            viewModel.originalImage?.let { loadOriginalImage(it, false) }
                        }

                    } catch (e: Exception) {
                        logValue("Error Initializing Received Images", logTag)
                    }
                } else {
                    logValue("Result Image Not Received!!!", logTag)
                }

            } else {
                logValue("Original Image Not Received!!!", logTag)
            }

        }
        binding.backBtn.setDebouncedClickListener { handleBackPress() }

        // Retry reloads the same path as a fresh result, which sets hasChanges again once the load
        // finishes.
        binding.btnRetry.setDebouncedClickListener {
            viewModel.originalImage?.let { path ->
                CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                    loadOriginalImage(path, false)
                }
            }
        }

        // Any source other than 0 opens the document picker; 0 is the camera branch.
        binding.addImageBtn.setDebouncedClickListener { onImageSourceSelected(1) }

        // Done captures the composed display area rather than saving the bitmaps separately.
        binding.doneBtn.setDebouncedClickListener { captureView() }

        logValue("handleEvents:", logTag)

        // The panel follows the connection, not the premium state.
        updateInternetUi(context?.let { isInternetConnected(it) } == true)
    }

    override fun onPermissionGranted() {
        logValue("OnPermissionGranted: ", logTag)
        // Permission granted, proceed to select an image
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        pickImageLauncher.launch(intent)
    }

    override fun onPermissionDenied() {
        logValue("OnPermissionNotGranted: ", logTag)
    }

    fun handleCameraResult(success: Boolean) {
        logValue("selectFromCamera: outside returning $success", logTag)
        if (success) {
            context?.let {
                // The timestamp in the name gives each capture its own cache file, for example
                // Camera-Image-1700000000000.png.
                val tempFile = File(it.cacheDir, "Camera-Image-${System.currentTimeMillis()}.png")
                // getUriForFile throws IllegalArgumentException unless a FileProvider with the
                // authority packageName + ".fileprovider" covers the cache directory.
                viewModel.imageUri =
                    FileProvider.getUriForFile(it, "${it.packageName}.fileprovider", tempFile)
            }
            // If context was null, imageUri keeps whatever value it had before, and the camera is
            // launched with that.
            cameraLauncher.launch(viewModel.imageUri)
        } else {
            showToast(getString(R.string.capiImg))
        }
    }

    // Decodes the original image with its EXIF rotation and prepares the screen
    private suspend fun loadOriginalImage(path: String, isRestored: Boolean) {
        // A detached fragment has no activity, so the load stops before showing any dialog.
        val activity = activity ?: return
        activity.runOnUiThread { showLoadingDialog() }
        try {
            // Orientation is read from the local file at path and then applied to whichever bitmap
            // is decoded, including the downloaded cut-out.
            val exifOrientation = getExifOrientation(path)
            // decodeFile returns null for an unreadable file. processedBitmap is then null, but
            // the tabs are still built.
            // The screen shows the cut-out the removal made (processedUrl); the picture it was
            // made from is the fallback.
            val bitmap = viewModel.processedUrl?.let { url -> URL(url).openStream().use { BitmapFactory.decodeStream(it) } } ?: BitmapFactory.decodeFile(path)

            // A null decode leaves processedBitmap null, and setImageBitmap(null) then clears the
            // image view.
            viewModel.processedBitmap = if (bitmap != null) {
                rotateBitmap(bitmap, exifOrientation)
            } else {
                null
            }

            withContext(Dispatchers.Main) {
                binding.imageIFV.setImageBitmap(viewModel.processedBitmap)
            }
            // The categories come from the server once; their tabs are set up when they arrive,
            // and the texture and colour tabs alone when they don't.
            // The request runs on IO; its callbacks, which set the tabs up, on the main thread.
            if (viewModel.templateCategories.isEmpty()) {
                // The category request is only made while the list is empty, so after the first
                // successful load a restore or retry does not ask the server again.
                withContext(Dispatchers.Main) {
                    viewModel.fetchTemplateCategories(
                        TemplatesLoadedAction(System.currentTimeMillis(), activity, this@TalneDorResultFragment),
                        ApiErrorHandler(this@TalneDorResultFragment, 6)
                    )
                }
            }
            withContext(Dispatchers.Main) {
                // Whichever of this call and the companion setupTabs runs first builds the pages;
                // the other finds a non-empty adapter and skips, so tabs are never added twice.
                if (tabAdapter.fragments.isEmpty()) setupTabs()
            }

            // Only a fresh load marks the screen as changed; that flag makes a back press ask for
            // confirmation through the exit dialog.
            if (isRestored) {
                activity.runOnUiThread { hideLoadingDialog() }
            } else {
                activity.runOnUiThread {
                    hideLoadingDialog()
                    viewModel.hasChanges = true
                }
            }
        } catch (e: Exception) {
            activity.runOnUiThread { hideLoadingDialog() }
        } catch (e: OutOfMemoryError) {
            activity.runOnUiThread { hideLoadingDialog() }
        }
    }

    /**
     * Takes either a drawable resource id or a server template; any other type is logged and
     * ignored.
     */
    fun displayBackground(any: Any) {

        logValue("displayBackground", logTag)

        logValue(any, logTag)

        context?.let {
            when (any) {
                is Int -> {
                    // An Int is taken as a drawable resource and set as the display container's
                    // background directly, with no download.
                    binding.displayViewCL.background = ResourcesCompat.getDrawable(
                        it.resources,
                        any,
                        null
                    )
                }

                is BgTemplate -> {
                    // viewLifecycleOwner throws while there is no view, so a template picked after
                    // the view is gone is dropped.
                    if (view != null) {
                        // The assignment runs in its own coroutine, so it is not ordered with the
                        // download started on the next line.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            viewModel.selectedTemplate = any
                        }
                        templateDownloadCoroutine(any, it, this)
                    }
                }
            }
        }

    }

    /** A texture or colour tile was chosen (its drawable), or a server template. */
    fun onTemplateSelected(background: Int) = displayBackground(background)

    /**
     * Same routing as onTemplateSelected, reaching the BgTemplate branch of displayBackground.
     */
    fun applyTemplate(template: BgTemplate) = displayBackground(template)

    fun updateInternetUi(isAvailable: Boolean) {
        // The two branches set the same two view groups to opposite states: the no-internet panel
        // and the editing controls.
        when (isAvailable) {

            true -> {

                logValue("updateUI: internet Available", logTag)

                binding.ivNoInternet.visibility = View.GONE
                binding.tvNoInternet.visibility = View.GONE
                binding.tvRetry.visibility = View.GONE
                binding.btnRetry.visibility = View.GONE
                binding.internetView.visibility = View.GONE

                // Show the views that should be visible
                binding.backBtn.visibility = View.VISIBLE
                binding.doneBtn.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.addImageBtn.visibility = View.VISIBLE
                binding.tabsContainer.visibility = View.VISIBLE

            }

            false -> {

                // No internet detected, show no internet view
                binding.internetView.visibility = View.VISIBLE
                binding.ivNoInternet.visibility = View.VISIBLE
                binding.tvNoInternet.visibility = View.VISIBLE
                binding.tvRetry.visibility = View.VISIBLE
                binding.btnRetry.visibility = View.VISIBLE

                // Hide the other views
                binding.backBtn.visibility = View.GONE
                binding.doneBtn.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.addImageBtn.visibility = View.GONE
                binding.tabsContainer.visibility = View.GONE

            }
        }
    }

    fun setupTabs() {

        context?.let {
            // The texture page is always first, with position 0 and category id -1.
            tabAdapter.addFragment(
                EldeRoTemplateFragment(
                    0, -1,
                    getString(R.string.textureCat)
                ), getString(R.string.textureCat)
            )

            if (viewModel.templateCategories.isNotEmpty()) {
                // Category pages get position i with the server id; an entry with a null name or
                // id is skipped, leaving a gap. Example: with three categories and a null name on
                // the second, the pages are texture(0), first(1), third(3), then colour(4).
                for (i in 1..viewModel.templateCategories.size) {

                    val categoryName =
                        viewModel.templateCategories[i - 1]?.name

                    if (categoryName != null) {
                        val categoryId =
                            viewModel.templateCategories[i - 1]?.id?.toInt()
                        if (categoryId != null) {
                            tabAdapter.addFragment(
                                EldeRoTemplateFragment(
                                    i,
                                    categoryId, categoryName
                                ), categoryName
                            )
                        }
                    }

                }
            }

            // The colour page comes last, at the category count plus one, and is added only when
            // hasTextureCategory() is false.
            if (!viewModel.hasTextureCategory()) {

                val position = viewModel.templateCategories.size + 1

                tabAdapter.addFragment(
                    EldeRoTemplateFragment(
                        position, -2, getString(R.string.solidColor)
                    ),
                    getString(R.string.solidColor)
                )
            }

            val binding = this.binding

            binding.apply {

                //specify ViewPager
                viewPager.apply {
                    // With saving off, the pager does not restore its own state; its pages come
                    // from the adapter built here.
                    isSaveEnabled = false
                    adapter = tabAdapter
                }

                val tabLayout = tabLayout
                val viewPager = viewPager //ViewPager2 object
                // Each tab shows the title its page was added with.
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = tabAdapter.titles[position]
                }.attach()

                // Space and pad every tab inside the tab strip
                val tabStrip = tabLayout.getChildAt(0) as ViewGroup
                for (index in 0 until tabStrip.childCount) {
                    val tabView = tabStrip.getChildAt(index)
                    val params = tabView.layoutParams as LinearLayout.LayoutParams
                    params.marginEnd = dpToPx(8)
                    params.marginStart = dpToPx(2)
                    tabView.setPadding(dpToPx(16), dpToPx(6), dpToPx(16), dpToPx(6))
                    tabView.layoutParams = params
                }

                // Margin and padding changes made on the params take effect only after a new
                // layout pass.
                tabLayout.requestLayout()
            }
        }
    }

    fun onImageSourceSelected(source: Int) {
        // 0 means the camera: with the permission already granted the camera starts at once;
        // otherwise the request result arrives at permissionLauncher.
        if (source == 0) {
            activity?.let { hostActivity ->
                if (ContextCompat.checkSelfPermission(
                        hostActivity,
                        "android.permission.CAMERA"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    handleCameraResult(true)
                } else {
                    if (hostActivity is MainActivity) {
                        hostActivity.logAnalyticsEvent("camera_permission_dialogue_displayed", true)
                    }
                    permissionLauncher.launch("android.permission.CAMERA")
                }
            }
        } else {
            // Failures to start the picker, such as no app handling the intent, are ignored.
            try {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = "image/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                pickImageLauncher.launch(intent)
            } catch (e: Exception) {
            }
        }
    }

    fun handleBackPress() {
        // A showing exit dialog is closed first, so a second back press does not open it again.
        if (exitDialog.isShowing) {
            exitDialog.dismiss()
        } else {
            mainActivity?.logAnalyticsEvent("bg_remove_result_back", true)
            val destination = findNavController().currentDestination
            // Acts only while the navigation controller's current destination has this fixed id;
            // otherwise the press does nothing.
            if (destination != null && destination.id == 2131296506) {
                if (viewModel.hasChanges) {
                    showExitDialog()
                } else {
                    // Pops back to a fixed destination id and keeps that destination, since
                    // inclusive is false.
                    findNavController().popBackStack(2131296914, false)
                }
            }
        }
    }

    fun showLoadingDialog() {
        logValue("showLoadingDialog:", logTag)
        activity?.let { activity ->
            loadingDialog.setContentView(loadingBinding.root)
            loadingDialog.setCancelable(false)
            loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loadingDialog.window?.setDimAmount(0.9f)
            context?.let {
                loadingBinding.message.text = it.getString(2131951980)
            }
            // Showing a dialog for a finishing or destroyed activity would fail, so then the
            // dialog is only configured.
            if (!activity.isDestroyed && !activity.isFinishing) {
                loadingDialog.show()
            }
        }
    }

    fun hideLoadingDialog() {
        logValue(
            "discardLoadingDialog: ",
            logTag
        )
        try {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        } catch (e: IllegalArgumentException) {
            // Skip
        }
    }

    private fun showExitDialog() {
        // The content view and both click listeners are set again on every showing, so each
        // showing uses fresh handlers.
        exitDialog.setContentView(exitBinding.root)
        exitDialog.setCancelable(true)

        mainActivity?.logAnalyticsEvent("discard_bg_remove_result_dialog", true)

        context?.let {
            exitBinding.title.text = it.getString(R.string.exitMessage)
        }

        // The primary button only closes the dialog and keeps the user on this screen.
        exitBinding.button.setDebouncedClickListener {
            exitDialog.dismiss()
        }

        // The secondary button discards the result by popping back to the same destination as a
        // back press with no changes.
        exitBinding.secondaryButton.setDebouncedClickListener {
            exitDialog.dismiss()
            findNavController().popBackStack(2131296914, false)
        }
        exitDialog.apply {
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setDimAmount(0.9f)
            show()
        }
    }

    fun captureView() {
        // Capture needs both the window, which PixelCopy reads, and a live view.
        val window = activity?.window ?: return
        if (view == null) {
            return
        }

        val targetView = binding.displayViewCL

        // The composed picture is kept, written to bgChanged/ and shown on the result screen.
        val bitmapCallback: (Bitmap) -> Unit = { bitmap ->
            ResultLambda(this, 2).invoke(bitmap)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Use PixelCopy for API 26+
            val bitmap = Bitmap.createBitmap(targetView.width, targetView.height, Bitmap.Config.ARGB_8888)

            val location = IntArray(2)
            // PixelCopy takes coordinates in the window, so the rect comes from the view's
            // position in the window. Example: a 1080x1350 view at (0, 120) gives Rect(0, 120,
            // 1080, 1470).
            targetView.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + targetView.width
            val bottom = top + targetView.height
            val rect = Rect(left, top, right, bottom)

            val listener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    bitmapCallback(bitmap)
                }
            }

            // Copies what the window shows in that rect, and the listener runs on the main looper.
            PixelCopy.request(
                window,
                rect,
                bitmap,
                listener,
                Handler(Looper.getMainLooper())
            )
        } else {
            // Fallback for API < 26
            val bitmap = Bitmap.createBitmap(targetView.width, targetView.height, Bitmap.Config.RGB_565)
            // Below API 26 the view hierarchy is drawn into an RGB_565 bitmap, which has no alpha
            // channel.
            val canvas = Canvas(bitmap)
            targetView.draw(canvas)
            // Detaching the bitmap from the canvas leaves the bitmap, now holding the drawing, for
            // the callback.
            canvas.setBitmap(null)

            bitmapCallback(bitmap) // Directly call the callback with the handled bitmap
        }
    }

    companion object {
        /** Set when the done step waits for a purchase, so it goes on after the premium screen. */
        @JvmField
        var pendingAutoProcess = false

        /**
         * Static entry points such as this one let helper code drive a particular fragment
         * instance.
         */
        @JvmStatic
        fun handleBackPress(fragment: TalneDorResultFragment) = fragment.handleBackPress()

        /** A reloaded result image was handled (shown or not): the loading dialog goes. */
        @JvmStatic
        fun runScheduledUpdate(fragment: TalneDorResultFragment) = fragment.hideLoadingDialog()

        /** The reloaded result image is in originalBitmap: it is shown and the tabs set up. */
        @JvmStatic
        fun processImage(fragment: TalneDorResultFragment, category: String, forceReload: Boolean) {
            // The image is shown before the tabs are set up; setupTabs below only adds pages while
            // none exist yet.
            showFinalImage(fragment)
            setupTabs(fragment)
        }

        @JvmStatic
        fun showLoadingDialog(fragment: TalneDorResultFragment) = fragment.showLoadingDialog()

        /** Sets the tabs up once (the categories' success action). */
        @JvmStatic
        fun setupTabs(fragment: TalneDorResultFragment) {
            // The adapter belongs to this fragment instance, so a new instance starts with no
            // pages and builds them again.
            if (fragment.tabAdapter.fragments.isEmpty()) fragment.setupTabs()
        }

        // Set when the screen is reopened with an existing result
        @JvmField
        var FLAG_START_BG_CHANGE = false
    }

}
