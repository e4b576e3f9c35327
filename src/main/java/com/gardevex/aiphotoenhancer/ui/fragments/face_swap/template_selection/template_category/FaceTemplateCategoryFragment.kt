/*
 * Shows the face-swap templates of one category and collects the user's face photo from the camera
 * or the gallery. onCreateView reads typeId, categoryId and categoryName back from the arguments,
 * logs an analytics event and enqueues a request for the category's first page of up to 50
 * templates, with success, error and cancel callbacks. showImageSourceDialog offers camera or
 * gallery. Camera goes through a CAMERA permission check and a FileProvider URI in the cache
 * directory; gallery goes through a storage-permission check and an ACTION_OPEN_DOCUMENT picker.
 * Results come back through three launchers registered at construction, and setSelectedImage puts
 * the chosen URI in the shared FaceSwapService view model before navigating on.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.template_category

import androidx.core.content.ContextCompat
import app.databinding.ListBinding
import permission.PermissionCallback
import network.ApiClient
import templates.FaceSwapService
import app.navigation.callbacks.BaseFragment
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.W_2
import app.common.LazyFactory
import app.templates.SpecificTemplateCallback
import com.facebook.appevents.g_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import java.io.File
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Locale
import com.smaato.sdk.core.remoteconfig.publisher.b_2
import app.galberio.callbacks.GalbeRioApiErrorCallback
import app.galberio.adapter.TemplateAdapter
import app.facetemplate.TemplateResultCallback
import app.facetemplate.TemplateLoggingCallback
import app.facetemplate.TemplateViewSupplier
import app.facetemplate.TemplateSourceClickAction
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import clicks.setDebouncedClickListener
import databinding.DialogImageSourceBinding
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.SpecificTemplate

class FaceTemplateCategoryFragment() : BaseFragment(), PermissionCallback {
    companion object {
        @JvmStatic
        fun requestImageSource(fragment: FaceTemplateCategoryFragment, source: Int) {
            if (source == 0) {
                val cameraAction = TemplateLoggingCallback(fragment, 3)
                fragment.activity?.let { context ->
                    // permission already granted
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Permission is already held, so the camera action runs at once with true
                        // and no prompt is shown.
                        cameraAction(true)
                    } else {
                        (context as? MainActivity)?.logAnalyticsEvent(
                            "camera_permission_dialogue_displayed",
                            true
                        )
                        // The answer arrives in TemplateResultCallback(this, 2), the callback
                        // registered with permissionLauncher; the companion can reach this private
                        // launcher because it lives in the same class.
                        fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
            else {
                Log.d("TemplateSelectionFragment", "selectFromGallery: ")
                try {
                    // With storage access already held, the picker opens directly; otherwise the
                    // allow-access dialog is shown with TemplateLoggingCallback(fragment, 4) as
                    // its follow-up.
                    if (fragment.hasStoragePermissions(true)) {
                        // CATEGORY_OPENABLE limits the picker to documents that can be opened as
                        // streams, and the read grant lets the returned URI be read after the
                        // picker closes.
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                            type = "image/*"
                            addCategory(Intent.CATEGORY_OPENABLE)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        fragment.galleryLauncher.launch(intent)
                    } else {
                        fragment.activity?.let { context ->
                            fragment.showAllowAccessDialog(
                                context, TemplateLoggingCallback(fragment, 4)
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    var templateBundleCallback: TemplateAdapter? = null
    /**
     * These start at 0, 0 and "" and are overwritten from the arguments in onCreateView; typeId
     * goes into the analytics event name and categoryId is the id sent in the template request.
     */
    var typeId = 0
    var categoryId = 0
    var categoryName = ""
    private val bindingDelegate = LazyFactory.create(TemplateViewSupplier(this, 0))
    /**
     * The view model is resolved only on first access through the viewModel getter, which casts it
     * to FaceSwapService.
     */
    private val viewModelDelegate = g_2.i(
        this,
        FaceSwapService::class,
        TemplateViewSupplier(this, 6),
        TemplateViewSupplier(this, 7),
        TemplateViewSupplier(this, 8)
    )
    private val progressDialogDelegate = LazyFactory.create(TemplateViewSupplier(this, 1))

    init {
        LazyFactory.create(TemplateViewSupplier(this, 2))
    }

    private val cachedDelegate = LazyFactory.create(TemplateViewSupplier(this, 3))
    /**
     * Set by selectFromCamera just before the camera launch; it stays at its old value when no
     * context is available.
     */
    var cameraImageUri: Uri? = null
    val templateItems = ArrayList<Any>()
    val selectedItems = ArrayList<SpecificTemplate?>()

    /**
     * Holds the last value passed to setMenuVisibility so that onResume can tell whether the
     * screen is actually shown.
     */
    private var menuVisible = false

    private val cachedDelegate2 = LazyFactory.create(TemplateViewSupplier(this, 4))

    /**
     * Activity-result launchers must be registered before the fragment is started, which is why
     * all three are created as field initializers rather than in a lifecycle method.
     */
    private val cameraLauncher = this.registerForActivityResult(
        W_2(7),
        TemplateResultCallback(this, 0)
    )
    private val galleryLauncher =
        this.registerForActivityResult(
            W_2(5),
            TemplateResultCallback(this, 1)
        )

    private val permissionLauncher = this.registerForActivityResult(
        W_2(4),
        TemplateResultCallback(this, 2)
    )

    /**
     * The values are kept in the arguments too, so an instance that the system rebuilds through the
     * no-arg constructor reads them back in onCreateView.
     */
    constructor(typeId: Int, categoryId: Int, categoryName: String) : this() {
        this.typeId = typeId
        this.categoryId = categoryId
        this.categoryName = categoryName
        arguments = bundleOf("typeId" to typeId, "categoryId" to categoryId, "categoryName" to categoryName)
    }

    /**
     * Opens the same document picker as the gallery branch of requestImageSource; onResume calls
     * it once storage access is confirmed.
     */
    override fun onPermissionGranted() {
        Log.d("FaceTemplateCategoryFragment", "OnPermissionGranted: ")
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        this.galleryLauncher.launch(intent)
    }

    override fun onPermissionNotGranted() {
        Log.d("FaceTemplateCategoryFragment", "OnPermissionNotGranted: ")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing key reads as 0 for the ids and as "" for the name, so a fragment made through
        // the no-arg constructor with no arguments requests category "0".
        arguments?.run { typeId = getInt("typeId"); categoryId = getInt("categoryId"); categoryName = getString("categoryName", "") }
        // Registers this fragment as the receiver that onResume notifies after a permission round
        // trip.
        permissionCallback = this
        (activity as MainActivity?)?.logAnalyticsEvent(
            "face_swap_api_specific_temp_${typeId}_call",
            true
        )
        // The request start time is passed to both the success and the error callback.
        val startTime = System.currentTimeMillis()

        activity?.let { context ->
            // Makes sure the shared view model exists before the request starts
            viewModel
            val specialId = categoryId.toString()
            // The token comes from a string resource and is sent in the header as "token "
            // followed by its value.
            val authToken = context.getString(2131951622)
            val headers = "token $authToken"

            val onSuccess = SpecificTemplateCallback(this, startTime, 2)

            val onError = GalbeRioApiErrorCallback(
                this,
                context,
                startTime,
                1
            )

            val onCancel = TemplateLoggingCallback(this, 2)

            val successHandler = onSuccess
            val errorHandler = onError
            val cancelHandler = onCancel

            // Loads the first page of templates for this category
            try {
                // Page and page size are sent as strings; for categoryId 12 this asks for page "1"
                // of 50 templates in category "12".
                val call = ApiClient.service.getCategoryTemplates(specialId, "1", "50", headers)
                // The call is published in ApiClient.currentCall, and the enqueue below goes
                // through that shared field rather than the local variable.
                ApiClient.currentCall = call
                Log.i("ApiClient", "isCanceled: " + call?.isCanceled())
                ApiClient.currentCall?.enqueue(b_2(successHandler, errorHandler, cancelHandler, 16))
            } catch (e: SocketTimeoutException) {
                errorHandler("Host Not Found. Please Try Again.", "4")
                Log.i("ApiClient", "SocketTimeoutException: ", e)
            } catch (e: Exception) {
                Log.i("ApiClient", "Exception: ", e)
                errorHandler("Some Error Occurred.", "5")
            }
        }
        // The first access to binding inflates the layout through the lazy delegate.
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Log.d("FaceTemplateCategoryFragment", "onResume: permission ${BaseFragment.isLoaded}")
        // Logging here covers a screen that was made visible before it resumed; setMenuVisibility
        // covers one made visible while already resumed.
        if (menuVisible) {
            (activity as MainActivity?)?.logAnalyticsEvent(
                "${categoryName.lowercase(Locale.ROOT)}_template_screen",
                true
            )
        }
        // The shared flag is cleared before dispatching, so each time it is set yields exactly one
        // permission callback, here on return from elsewhere in the app.
        if (BaseFragment.isLoaded) {
            BaseFragment.isLoaded = false
            if (hasStoragePermissions(true)) {
                permissionCallback?.onPermissionGranted()
            } else {
                permissionCallback?.onPermissionNotGranted()
            }
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    val binding: ListBinding
        get() = bindingDelegate.value as ListBinding

    val viewModel: FaceSwapService
        get() = viewModelDelegate.value as FaceSwapService

    val progressDialog: Dialog
        get() = cachedDelegate.value as Dialog

    // The image-source dialog is the dialog dismissed as progressDialog (TemplateViewSupplier 5,
    // TemplateSourceClickAction); its binding is the fourth lazy.
    fun imageSourceDialog(): Dialog = progressDialog

    val imageSourceBinding: DialogImageSourceBinding
        get() = cachedDelegate2.value as DialogImageSourceBinding

    /**
     * A template was tapped (TemplateAdapter): asks for the face photo, camera or gallery, as
     * BalloonClickListener type 15 does.
     */
    fun showImageSourceDialog() {
        val dialog = imageSourceDialog()
        // The content view is set again on every call, since the same cached dialog instance is
        // reused.
        dialog.setContentView(imageSourceBinding.root)
        dialog.setCancelable(true)
        val activity = activity
        // The buttons get their listeners only while an activity is attached; without one the
        // dialog still shows, but camera and gallery do nothing.
        if (activity != null) {
            imageSourceBinding.btnCancel.setDebouncedClickListener(TemplateViewSupplier(this, 5))
            imageSourceBinding.cardCamera.setDebouncedClickListener(TemplateSourceClickAction(activity, this, 0))
            imageSourceBinding.cardGallery.setDebouncedClickListener(TemplateSourceClickAction(activity, this, 1))
        }
        // Full width with a transparent window background, so only the layout's own shape is
        // drawn.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        menuVisible = visible
        if (visible && isResumed) {
            (activity as MainActivity?)?.logAnalyticsEvent(
                "${categoryName.lowercase(Locale.ROOT)}_template_screen",
                true
            )
        }
    }

    fun setSelectedImage(uri: Uri?) {
        try {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached; that is ignored so the selection still goes through.
            val dialog = progressDialogDelegate.value as Dialog?
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: IllegalArgumentException) {
        }
        // A null URI, as from a cancelled picker, clears the pending selection and keeps the user
        // on this screen.
        viewModel.pendingSelection = uri
        if (viewModel.pendingSelection != null) {
            BaseFragment.navigateTo(this, 2131296390, 2131296845)
        }
    }

    /**
     * The flag carries the permission result: true creates a fresh capture file and launches the
     * camera, while false only shows a toast.
     */
    fun selectFromCamera(fragment: Boolean) {
        Log.d("HomeFragment", "selectFromCamera: outside returning " + fragment)
        if (fragment) {
            val context = getContext()
            if (context != null) {
                // The timestamp in the name gives each capture its own file in the app cache.
                val file = File(
                    context.getCacheDir(),
                    "Camera-Image-" + System.currentTimeMillis() + ".png"
                )
                // FileProvider accepts only an authority that matches a declared provider; for an
                // application id a.b the authority used here is "a.b.fileprovider".
                this.cameraImageUri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider",
                    file
                )
            }
            this.cameraLauncher.launch(this.cameraImageUri)
            return
        }
        this.showToast(this.getString(2131951815))
    }


}
