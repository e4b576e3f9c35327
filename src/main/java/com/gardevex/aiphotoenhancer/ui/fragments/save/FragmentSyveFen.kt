/*
 * Shows one saved creation and lets the user save, share, delete or close it. The feature code and
 * row id come from the fragment arguments. The row is loaded on the IO dispatcher and reaches the
 * screen through one of four per-feature LiveData holders, whose observers pass it to
 * SyveFenDataObserver. Thumbnail taps set savedIndex and call checkIsSaved, which copies that
 * output's saved path into filePath, filePathSecond or filePathThird and sets the save button's
 * label and icon. Saving and sharing go through a permission request, and the companion flag
 * shouldSaveBitmap decides which one runs once permission is granted.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.save

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.callbacks.BaseFragment
import coil.Coil
import coil.request.ImageRequest
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.prefs.AppContextHolder
import app.databinding.FragmentSavedBinding
import app.ui.util.BlurTransformation
import app.ui.util.AppUtils.setDebouncedClickListener
import app.bitmap.isPremiumUser
import app.bitmap.logValue
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionCallback
import app.syvefen.LoadSavedCreation
import app.syvefen.SyveFenAction
import app.syvefen.RequestPermissionCoroutine
import app.syvefen.SyveFenCallback
import app.syvefen.SaveImageFlow
import app.syvefen.SyveFenDataObserver
import app.syvefen.SyveFenViewModel
import java.io.File

/**
 * Implements PermissionCallback so that the permission request started from the save button can
 * report back through onPermissionGranted or onPermissionNotGranted.
 */
class FragmentSyveFen : BaseFragment(), PermissionCallback {
    /**
     * Inflated once per fragment instance and kept by the lazy delegate, so a later onCreateView
     * returns this same view tree.
     */
    val binding by lazy { FragmentSavedBinding.inflate(layoutInflater) }
    /**
     * Built on first access from the result of SyveFenAction with code 3; the cast fails if that
     * result is not a Dialog.
     */
    val progressDialog by lazy { SyveFenAction(this, 3).invoke() as Dialog }
    /**
     * Saved file paths for outputs 1, 2 and 3. checkIsSaved fills a field only when that output's
     * row is marked saved, and otherwise leaves the field as it was; shareImage picks one of the
     * three by savedIndex.
     */
    var filePath: String? = null
    var filePathSecond: String? = null
    var filePathThird: String? = null
    /**
     * Feature code read from the arguments as text. The branches below expect "1" enhance, "2"
     * colorize, "3" galbeRio and "4" talneDor.
     */
    var selectedFeature: String? = null
    var creationId: String? = null
    /**
     * Which output the user last tapped, from 1 to 3. It stays 0 until a thumbnail is tapped, and
     * with 0 shareImage finds no path and does nothing.
     */
    var savedIndex = 0
    /**
     * True while the current output counts as saved. The save button only starts the permission
     * flow while this is false; checkIsSaved and showSavedState set it.
     */
    var isSaved = false
    var dialog: Dialog? = null
    var mainActivity16: MainActivity? = null

    val previewViewModel: SyveFenViewModel by viewModels()

    /**
     * One holder per feature type, each starting at null. successCallback writes only the holder
     * that matches the loaded row's class, so normally only one of the four ever receives a row.
     */
    val enhanceCreations =
        MutableLiveData<EnhanceCreation?>(null)

    val colorizeCreations =
        MutableLiveData<ColorizeCreation?>(null)

    val galbeRioCreations =
        MutableLiveData<GalbeRioCreation?>(null)

    val talneDorCreations =
        MutableLiveData<TalneDorCreation?>(null)

    /**
     * Handles exceptions that escape the save coroutine in saveImage: they are printed and do not
     * reach the thread's default handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * Built lazily because requireContext only works while the fragment is attached; it is read
     * only by updateActionVisibility.
     */
    private val purchaseState by lazy { AppContextHolder(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        Log.d("Analytics","saved_preview_fragment")
        // The host activity is cast to MainActivity here and in the other analytics calls, so the
        // fragment must be hosted by MainActivity.
        activity?.let {
            (it as MainActivity).logScreenView("saved_preview_fragment")
        }

        mainActivity16 =
            activity as MainActivity?
        adHelper = this
        // Back presses go to Companion.navigateBack, which pops only while this fragment is the
        // current destination. No analytics event is logged here, unlike handleBack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack(this@FragmentSyveFen)
            }
        }
        // The callback is bound to the view lifecycle, so it is removed when the view is
        // destroyed. Any exception while registering it is swallowed, so the view is still
        // returned.
        try {
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        } catch (e: Exception) {
        }
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ctx is captured once and reused by the share button below.
        context?.let { ctx ->
            binding.apply {
                // Both values are needed: if either is null, nothing is loaded and the screen
                // keeps its initial state.
                selectedFeature = arguments?.getString("selectedFeature")
                creationId = arguments?.getString("creationId")

                // Load the creation data based on the feature type
                context?.let { context ->
                    selectedFeature?.let { feature ->
                        creationId?.let { id ->
                            lifecycleScope.launch(Dispatchers.IO) {
                                // The row is read by its collectionKey and handed to the LiveData
                                // of its feature, whose observer below updates the screen.
                                LoadSavedCreation.loadSavedCreation(feature, context, id, this@FragmentSyveFen)
                            }
                        }
                    }
                }

                // Observers are registered after the load coroutine starts. This is still safe,
                // because LiveData hands its latest value to an observer when that observer
                // becomes active, so a row set earlier is not lost.
                context?.let {
                    // The number passed to SyveFenDataObserver is zero-based (enhance 0 up to
                    // talneDor 3), unlike the one-based selectedFeature codes. Each observer also
                    // gets the initial null once the view starts.
                    enhanceCreations.observe(viewLifecycleOwner) { creation ->
                        SyveFenDataObserver(this@FragmentSyveFen, it, 0).invoke(creation)
                    }

                    colorizeCreations.observe(viewLifecycleOwner) { creation ->
                        SyveFenDataObserver(this@FragmentSyveFen, it, 1).invoke(creation)
                    }

                    galbeRioCreations.observe(viewLifecycleOwner) { creation ->
                        SyveFenDataObserver(this@FragmentSyveFen, it, 2).invoke(creation)
                    }

                    talneDorCreations.observe(viewLifecycleOwner) { creation ->
                        SyveFenDataObserver(this@FragmentSyveFen, it, 3).invoke(creation)
                    }
                }

                // The first output exists for all four features, so each code from 1 to 4 has a
                // branch. savedIndex is set before checking, so a later share uses the same
                // output.
                ifvThumbnail.setDebouncedClickListener {
                    savedIndex = 1
                    // selectedFeature must hold a decimal integer, because toInt throws on other
                    // text; a null selectedFeature falls into the empty else branch.
                    when (selectedFeature?.toInt()) {
                        1 -> {
                            checkIsSaved(this@FragmentSyveFen, enhance = enhanceCreations.value, index = 1)
                        }

                        2 -> {
                            checkIsSaved(this@FragmentSyveFen, colorize = colorizeCreations.value, index = 1)
                        }

                        3 -> {
                            checkIsSaved(this@FragmentSyveFen, galbeRio = galbeRioCreations.value, index = 1)
                        }

                        4 -> {
                            checkIsSaved(this@FragmentSyveFen, talneDor = talneDorCreations.value, index = 1)
                        }

                        else -> {}
                    }
                }

                // The second output is checked only for codes 1 to 3. For code 4 the tap still
                // sets savedIndex to 2, but the save button is not updated.
                ifvThumbnail2.setDebouncedClickListener {
                    savedIndex = 2
                    when (selectedFeature?.toInt()) {
                        1 -> {
                            checkIsSaved(this@FragmentSyveFen, enhance = enhanceCreations.value, index = 2)
                        }

                        2 -> {
                            checkIsSaved(this@FragmentSyveFen, colorize = colorizeCreations.value, index = 2)
                        }

                        3 -> {
                            checkIsSaved(this@FragmentSyveFen, galbeRio = galbeRioCreations.value, index = 2)
                        }

                        else -> {}
                    }
                }

                // The third output is checked only for colorize and galbeRio, the two features
                // whose checkIsSaved branches handle index 3.
                ifvThumbnail3.setDebouncedClickListener {
                    savedIndex = 3
                    when (selectedFeature?.toInt()) {
                        2 -> {
                            checkIsSaved(this@FragmentSyveFen, colorize = colorizeCreations.value, index = 3)
                        }

                        3 -> {
                            checkIsSaved(this@FragmentSyveFen, galbeRio = galbeRioCreations.value, index = 3)
                        }

                        else -> {}
                    }
                }

                // Goes through handleBack, which logs analytics events before popping, unlike the
                // system back callback.
                header.btnBack.setDebouncedClickListener {
                    handleBack()
                }


                // Sharing needs a tapped thumbnail: with savedIndex still 0, shareImage resolves
                // no path and returns.
                btnShare.setDebouncedClickListener { shareImage(ctx) }

                // Ignored while isSaved is true. Otherwise the permission coroutine runs, and on
                // success onPermissionGranted picks save or share from shouldSaveBitmap.
                btnSave.setDebouncedClickListener {
                    if (!isSaved) RequestPermissionCoroutine(this@FragmentSyveFen, null).invokeSuspend(Unit)
                }

                btnDelete.setDebouncedClickListener {
                    SyveFenAction(this@FragmentSyveFen, 5).invoke()
                }

                // Hides both watermark icons and clears the view model's watermarkEnabled flag.
                // There is no premium check here; updateActionVisibility decides when this icon is
                // visible at all.
                watermark.ivRemoveWatermark.setOnClickListener {
                    watermark.ivRemoveWatermark.isVisible = false
                    watermark.ivWatermark.isVisible = false
                    previewViewModel.watermarkEnabled = false
                }
            }
        }
    }

    /**
     * shouldSaveBitmap is a companion field shared by all instances, so whoever starts the request
     * must set it first: true leads to saveImage, false to sharing with the current context.
     */
    override fun onPermissionGranted() {
        Log.d("FragmentSyveFen", "OnPermissionGranted: ")
        if (shouldSaveBitmap) {
            saveImage()
        } else {
            context?.let { shareImage(it) }
        }
    }

    override fun onPermissionNotGranted() {
        Log.d("FragmentSyveFen", "OnPermissionNotGranted: ")
    }

    /**
     * Runs SaveImageFlow, then marks the screen as saved. onSaved is a lambda so that
     * showSavedState runs only after the SaveImageFlow call inside the coroutine has returned.
     */
    fun saveImage() {
        Log.d("dialog_issue", "showLoadingDialog:")
        val onSaved = { showSavedState(this) }
        Log.d("dialog_issue", "savingImage:")
        val context = context
        if (context != null) {
            // This scope is made here rather than taken from the fragment, so it is not cancelled
            // with the view. That is why showSavedState checks for a view before touching the
            // binding.
            CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
                SaveImageFlow(this@FragmentSyveFen, SyveFenCallback(this@FragmentSyveFen, 5), context)
                onSaved()
            }
        }
    }

    fun shareImage(context: Context) {
        Log.d("Analytics","share_image_pressed")
        logEvent("share_image_pressed")
        // Example: after a tap on the third thumbnail savedIndex is 3, so filePathThird is shared.
        // If that output was never saved, the field may still be null, and then nothing happens.
        val path = when (savedIndex) {
            1 -> filePath
            2 -> filePathSecond
            3 -> filePathThird
            else -> null
        }
        path?.let { path ->
            val file = File(path)
            // A path may be recorded while its file is gone from storage; in that case nothing is
            // shared and only a log line is written.
            if (file.exists()) {
                (activity)?.let { app.bitmap.shareImage(it, context, path, null) }
            } else {
                Log.d("FragmentSyveFen", "saveFileAgain: File Doesn't exit save again")
            }

        }
    }

    /**
     * Like navigateBack, it pops only while this fragment is the current destination, so a
     * repeated tap during the transition does not pop the screen below. Two analytics events are
     * logged before popping.
     */
    fun handleBack() {
        val navController = findNavController()
        val currentDest = navController.currentDestination
        if (currentDest != null && currentDest.id == R.id.fragmentSyveFen) {
            Log.d("Analytics","going_back_from_saved_preview_fragment")
            logEvent("going_back_from_saved_preview_fragment")
            Log.d("Analytics","image_closed")
            activity?.let {
                (it as MainActivity).logAnalyticsEvent(
                    "image_closed",
                    true
                )
            }
            findNavController().popBackStack()
        }
    }

    /**
     * Sends the event through MainActivity with false as the second argument; "image_closed" in
     * handleBack is the only call in this file that passes true.
     */
    fun logEvent(event: String) {
        activity?.let {
            (it as MainActivity).logAnalyticsEvent(
                event,
                false
            )
        }
    }

    /**
     * Instance wrappers that forward to the companion functions of the same name, passing this
     * fragment as the first argument.
     */
    fun loadImages(context: Context, path: String) = Companion.loadImages(this, context, path)

    fun updateActionVisibility(shouldVisible: Boolean, hasAiNowTag: Boolean) =
        Companion.updateActionVisibility(this, shouldVisible, hasAiNowTag)

    fun checkIsSaved(
        enhanceCreation: EnhanceCreation? = null,
        colorizeCreation: ColorizeCreation? = null,
        galbeRioCreation: GalbeRioCreation? = null,
        talneDorCreation: TalneDorCreation? = null,
        index: Int
    ) = Companion.checkIsSaved(this, enhanceCreation, colorizeCreation, galbeRioCreation, talneDorCreation, index)

    fun navigateBack() = Companion.navigateBack(this)

    /**
     * Companion members are static, so shouldSaveBitmap and bitmap are shared by every instance of
     * this fragment. The functions take the fragment explicitly and change its fields and views.
     */
    companion object {
        var shouldSaveBitmap = false
        var bitmap: Bitmap? = null

        /**
         * LoadSavedCreation's result: the row goes to the LiveData of its feature.
         */
        fun successCallback(fragmentSyveFen: FragmentSyveFen, creation: Any?) {
            // The when has no else branch, so a null or a row of any other class changes nothing,
            // and the screen keeps showing its initial state.
            when (creation) {
                is EnhanceCreation -> fragmentSyveFen.enhanceCreations.value = creation
                is ColorizeCreation -> fragmentSyveFen.colorizeCreations.value = creation
                is GalbeRioCreation -> fragmentSyveFen.galbeRioCreations.value = creation
                is TalneDorCreation -> fragmentSyveFen.talneDorCreations.value = creation
            }
        }

        // Reads the current destination first, because popping while another destination is on top
        // would close that screen instead.
        fun navigateBack(fragmentSyveFen: FragmentSyveFen) {
            val navController = fragmentSyveFen.findNavController()
            val currentDest = navController.currentDestination
            if (currentDest != null && currentDest.id == R.id.fragmentSyveFen) {
                navController.popBackStack()
            }
        }

        // The coroutine is started on the view's lifecycleScope, so the field and view updates run
        // on the main thread even when this is called from elsewhere. It does not record which
        // output was saved; only isSaved and the button change.
        fun showSavedState(fragmentSyveFen: FragmentSyveFen) {
            if (fragmentSyveFen.view != null) {
                fragmentSyveFen.viewLifecycleOwner.lifecycleScope.launch {
                    fragmentSyveFen.isSaved = true
                    fragmentSyveFen.binding.tvSave.text =
                        fragmentSyveFen.getString(R.string.remove)
                    fragmentSyveFen.binding.ivSave.setImageResource(R.drawable.ic_done)
                }
            } else {
                logValue("view is null!", "FragmentSyveFen")
            }
        }

        // Shows the allow-access dialog over the current activity with an empty callback, so
        // closing the dialog starts nothing here. Without an attached activity, only the first log
        // line is written.
        fun showPermissionRequest(fragmentSyveFen: FragmentSyveFen) {
           logValue("showPermissionDialog", "FragmentSyveFen")
           fragmentSyveFen. activity?.let {
               logValue("aty : ", "FragmentSyveFen")
               fragmentSyveFen. showAllowAccessDialog(it) {
               }
            }
        }

        // Sets the watermark flag and icons from three inputs. When shown with the AI tag, the
        // watermark is on and both icons are hidden, so it cannot be removed. For a premium user
        // it is off and hidden. For anyone else it is on and both icons are shown. When not shown,
        // the container is hidden and the flag is cleared.
        fun updateActionVisibility(
            fragmentSyveFen: FragmentSyveFen,
            shouldVisible: Boolean,
            hasAiNowTag: Boolean
        ) {
            if (shouldVisible) {
                fragmentSyveFen. binding.watermark.watermarkContainer.isVisible = true
                if (hasAiNowTag) {
                    fragmentSyveFen. binding.watermark.ivRemoveWatermark.isVisible = false
                    fragmentSyveFen. binding.watermark.ivWatermark.isVisible = false
                    fragmentSyveFen. previewViewModel.watermarkEnabled = true
                } else if (isPremiumUser(fragmentSyveFen. purchaseState)) {
                    fragmentSyveFen. binding.watermark.ivRemoveWatermark.isVisible = false
                    fragmentSyveFen. binding.watermark.ivWatermark.isVisible = false
                    fragmentSyveFen. previewViewModel.watermarkEnabled = false
                } else {
                    fragmentSyveFen. binding.watermark.ivRemoveWatermark.isVisible = true
                    fragmentSyveFen. binding.watermark.ivWatermark.isVisible = true
                    fragmentSyveFen. previewViewModel.watermarkEnabled = true
                }
            } else {
                fragmentSyveFen. binding.watermark.watermarkContainer.isVisible = false
                fragmentSyveFen. previewViewModel.watermarkEnabled = false
            }
        }

        // Sends two Coil requests for the same path. The background view gets a blurred copy, and
        // the front view gets the plain image with a crossfade and a placeholder. Both are
        // enqueued, so they load asynchronously and this function returns at once.
        fun loadImages(fragmentSyveFen: FragmentSyveFen, context: Context, path: String) {
            val bgImage = fragmentSyveFen. binding.imageViewBg
            val bgLoader = Coil.imageLoader(bgImage.context)
            val bgRequest = ImageRequest.Builder(bgImage.context).apply {
                data(path)
                target(bgImage)
                // The background is blurred by BlurTransformation with 3f as its argument, built
                // with the caller's context rather than the view's.
                transformations(BlurTransformation(context, 3f))
            }.build()
            bgLoader.enqueue(bgRequest)


            val ivFront = fragmentSyveFen. binding.imageView
            val frontLoader = Coil.imageLoader(ivFront.context)
            val frontRequest = ImageRequest.Builder(ivFront.context).apply {
                data(path)
                target(ivFront)
                // Makes Coil produce a software bitmap rather than a hardware one, so the loaded
                // drawable's pixels can be read or drawn onto a software Canvas.
                allowHardware(false)
                crossfade(true)
                placeholder(R.drawable.ic_placeholder)
            }.build()
            frontLoader.enqueue(frontRequest)
        }


        // Updates the save button, isSaved and one stored path for the output at index, using the
        // row of the selected feature. The row argument that matches selectedFeature must be
        // non-null; if it is null, nothing changes and the button keeps its previous state.
        fun checkIsSaved(
            fragmentSyveFen: FragmentSyveFen,
            enhance: EnhanceCreation? = null,
            colorize: ColorizeCreation? = null,
            galbeRio: GalbeRioCreation? = null,
            talneDor: TalneDorCreation? = null,
            index: Int
        ) {
            Log.d("FragmentSyveFen", "checkIsSaved: ")
            // A detached fragment (null context) or a missing feature code makes the call do
            // nothing.
            fragmentSyveFen.context?.let { ctx ->
                fragmentSyveFen.selectedFeature?.let { feature ->
                    when (feature.toInt()) {
                        // Enhance rows have two outputs, so index 3 reaches the else branch and
                        // only logs.
                        1 -> {
                            enhance?.let {
                                when (index) {
                                    1 -> {
                                        // Example: if the first output is saved, its filePath is
                                        // copied and the button shows "remove" with the done icon.
                                        // If it is not saved, the button shows "save" with the
                                        // download icon, and any earlier value in filePath is
                                        // kept.
                                        if (it.isSaved) {
                                            fragmentSyveFen. filePath = it.filePath
                                            fragmentSyveFen. isSaved = true
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.remove)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_done)
                                        } else {
                                            fragmentSyveFen. isSaved = false
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.save)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_download)
                                        }
                                    }

                                    // The second output uses the separate isSavedSecond and
                                    // filePathSecond columns, and stores into filePathSecond so
                                    // that shareImage finds it when savedIndex is 2.
                                    2 -> {
                                        if (it.isSavedSecond) {
                                            fragmentSyveFen. filePathSecond = it.filePathSecond
                                            fragmentSyveFen. isSaved = true
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.remove)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_done)
                                        } else {
                                            fragmentSyveFen. isSaved = false
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.save)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_download)
                                        }
                                    }

                                    else -> {
                                        Log.d("FragmentSyveFen", "checkIsSaved: Wrong checking index")
                                    }
                                }
                            }
                        }

                        // Colorize rows carry three outputs, so indexes 1, 2 and 3 each map to
                        // their own saved flag and path.
                        2 -> {
                            colorize?.let {
                                when (index) {
                                    1 -> {
                                        if (it.isSaved) {
                                            fragmentSyveFen. filePath = it.filePath
                                            fragmentSyveFen. isSaved = true
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.remove)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_done)
                                        } else {
                                            fragmentSyveFen. isSaved = false
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.save)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_download)
                                        }
                                    }

                                    2 -> {
                                        if (it.isSavedSecond) {
                                            fragmentSyveFen. filePathSecond = it.filePathSecond
                                            fragmentSyveFen. isSaved = true
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.remove)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_done)
                                        } else {
                                            fragmentSyveFen. isSaved = false
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.save)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_download)
                                        }
                                    }

                                    // Example: with feature "2" and the third thumbnail tapped,
                                    // isSavedThird true copies filePathThird and shows "remove";
                                    // sharing then uses that path because savedIndex is 3.
                                    3 -> {
                                        if (it.isSavedThird) {
                                            fragmentSyveFen. filePathThird = it.filePathThird
                                            fragmentSyveFen. isSaved = true
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.remove)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_done)
                                        } else {
                                            fragmentSyveFen. isSaved = false
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.save)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_download)
                                        }
                                    }

                                    else -> {
                                        Log.d("FragmentSyveFen", "checkIsSaved: Wrong checking index")
                                    }
                                }
                            }
                        }

                        // GalbeRio follows the same three-output layout as colorize, with the same
                        // flag and path pairs.
                        3 -> {
                            galbeRio?.let {
                                when (index) {
                                    1 -> {
                                        if (it.isSaved) {
                                            fragmentSyveFen. filePath = it.filePath
                                            fragmentSyveFen. isSaved = true
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.remove)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_done)
                                        } else {
                                            fragmentSyveFen. isSaved = false
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.save)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_download)
                                        }
                                    }

                                    2 -> {
                                        if (it.isSavedSecond) {
                                            fragmentSyveFen. filePathSecond = it.filePathSecond
                                            fragmentSyveFen. isSaved = true
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.remove)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_done)
                                        } else {
                                            fragmentSyveFen. isSaved = false
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.save)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_download)
                                        }
                                    }

                                    3 -> {
                                        if (it.isSavedThird) {
                                            fragmentSyveFen. filePathThird = it.filePathThird
                                            fragmentSyveFen. isSaved = true
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.remove)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_done)
                                        } else {
                                            fragmentSyveFen. isSaved = false
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.save)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_download)
                                        }
                                    }

                                    else -> {
                                        Log.d("FragmentSyveFen", "checkIsSaved: Wrong checking index")
                                    }
                                }
                            }
                        }

                        // TalneDor rows are checked only for the first output; any other index
                        // logs and leaves the button unchanged.
                        4 -> {
                            talneDor?.let {
                                when (index) {
                                    1 -> {
                                        if (it.isSaved) {
                                            fragmentSyveFen. filePath = it.filePath
                                            fragmentSyveFen. isSaved = true
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.remove)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_done)
                                        } else {
                                            fragmentSyveFen. isSaved = false
                                            fragmentSyveFen.
                                            binding.tvSave.text = ctx.getString(R.string.save)
                                            fragmentSyveFen.
                                            binding.ivSave.setImageResource(R.drawable.ic_download)
                                        }
                                    }

                                    else -> {
                                        Log.d("FragmentSyveFen", "checkIsSaved: Wrong checking index")
                                    }
                                }
                            }

                        }

                        else -> {
                            // Reached for any code other than 1 to 4; the log text names
                            // onViewCreated, but this line is inside checkIsSaved.
                            Log.d("FragmentSyveFen", "onViewCreated: No feature selected")
                        }
                    }
                }
            }
        }
    }

}
