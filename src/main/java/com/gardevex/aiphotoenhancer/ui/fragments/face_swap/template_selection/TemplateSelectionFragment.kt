/*
 * Lets the user load face-swap templates and upload a photo for the swap. onViewCreated clears the
 * previous result in the activity-scoped FaceSwapService, loads a native ad and calls
 * fetchTemplates, which enqueues the templates request and shows a retry button on error. The
 * upload card opens ImageSourceDialog. Source 0 goes through the camera permission check to
 * cameraLauncher; any other source starts a document picker through galleryLauncher. Both paths
 * end in copyImageFromUri, which copies the image into filesDir, stores its path in
 * viewModel.imagePath, shows the progress dialog and launches ProgressDismissCoroutine.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import network.ApiClient
import app.navigation.callbacks.BaseFragment
import app.eldero.TemplatesLoadedAction
import com.smaato.sdk.core.remoteconfig.publisher.b_2
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import config.AppConfig
import databinding.TemplateBinding
import clicks.setDebouncedClickListener
import templates.FaceSwapService
import kotlinx.coroutines.launch
import app.bitmap.logValue
import permission.PermissionCallback
import picker.ImageSourceDialog
import app.galberio.callbacks.TemplatePagerAdapter
import app.galberio.callbacks.ProgressDismissCoroutine
import app.databinding.ImageCardBinding
import unnamed.NativeAdManager
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.SocketTimeoutException

/**
 * Implements PermissionCallback and registers itself as permissionCallback in onViewCreated. A
 * granted permission there opens the same image picker as the gallery branch.
 */
class TemplateSelectionFragment : BaseFragment(), PermissionCallback {
    /**
     * Set in onCameraPermissionResult just before the camera starts. The cameraLauncher callback
     * reads it back to know where the photo was written.
     */
    var cameraImageUri: Uri? = null
    val binding by lazy { TemplateBinding.inflate(layoutInflater) }
    val viewModel: FaceSwapService by activityViewModels()
    /**
     * One Dialog serves every upload. It is created on first access, which must happen after the
     * fragment is attached.
     */
    val progressDialog by lazy { Dialog(requireContext()) }

    /**
     * Dismissing before super closes a progress dialog that is still showing when the view goes
     * away. If the dialog was never used, this access creates it.
     */
    override fun onDestroyView() {
        if (progressDialog.isShowing) progressDialog.dismiss()
        super.onDestroyView()
    }
    val adLoader by lazy { Dialog(requireContext()) }
    private val imageSourceDialog by lazy {
        ImageSourceDialog(requireContext()) { source -> onImageSourceSelected(source) }
    }
    val errorDialog by lazy { Dialog(requireContext()) }
    val confirmDialog by lazy { Dialog(requireContext()) }
    // The dialog shown while a picked photo is copied and checked for a face.
    val loadingDialog get() = progressDialog
    val noFaceBinding by lazy { ImageCardBinding.inflate(layoutInflater) }
    /**
     * All launchers are registered as properties, at construction. That satisfies the rule that
     * registerForActivityResult is called before the fragment is created.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                copyImageFromUri(cameraImageUri)
            }
        }

    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        // check if result is OK
        if (result.resultCode == Activity.RESULT_OK) {
            // Get Uri from Intent
            val uri = result.data?.data
            if (uri != null) {
                copyImageFromUri(uri)
            }
        }
    }

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean -> onCameraPermissionResult(isGranted) }

    // 0 opens the camera (after the permission check), any other value opens the gallery
    fun onImageSourceSelected(source: Int) {
        if (source == 0) {
            // When the permission is already granted, the handler is called directly. Both paths
            // therefore end in onCameraPermissionResult.
            val onPermissionResult: (Boolean) -> Unit = { isGranted -> onCameraPermissionResult(isGranted) }
            val activity = activity
            if (activity != null) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    onPermissionResult(true)
                } else {
                    if (activity is MainActivity) {
                        activity.logAnalyticsEvent("camera_permission_dialogue_displayed", true)
                    }
                    // The user's answer returns through cameraPermissionLauncher, which calls
                    // onCameraPermissionResult.
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        } else {
            Log.d(TAG, "selectFromGallery: ")
            // Any exception from starting the picker is dropped, for example when no app handles
            // ACTION_OPEN_DOCUMENT. The picker simply does not open.
            try {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = "image/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                galleryLauncher.launch(intent)
            } catch (e: Exception) {
            }
        }
    }

    override fun onPermissionGranted() {
        Log.d(TAG, "OnPermissionGranted: ")
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        galleryLauncher.launch(intent)
    }

    override fun onPermissionNotGranted() {
        Log.d(TAG, "OnPermissionNotGranted: ")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: permission $isLoaded")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionCallback = this
        val mainActivity = activity as MainActivity?

        (binding.header.tvTitle as TextView).text = getString(R.string.upload_photo)
        // Clearing these makes the screen start with no result from a previous swap.
        viewModel.isResultReady = false
        viewModel.resultImagePath = ""
        binding.tvScrollingText.isSelected = true
        val templateBinding = binding
        val activity1 = activity
        if (activity1 != null && context != null) {
            var isAdLoaded = false
            NativeAdManager(activity1).loadNativeAd(
                false,
                activity1,
                templateBinding.nativeAdLayout.admobNativeContainerMain as FrameLayout,
                templateBinding.nativeAdLayout.nativeContainerMain as ConstraintLayout
            ) { loaded ->
                isAdLoaded = loaded != null
            }
        }
        // The ad area is hidden by config regardless of the load request above.
        if (!AppConfig.nativeAdsEnabled) {
            binding.adLayout.visibility = View.GONE
        }
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }
        try {
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        } catch (e: Exception) {
        }

        // Runs each time the view is created. The retry button runs it again.
        fetchTemplates()

        (binding.header.btnBack as ImageView).setDebouncedClickListener {
            findNavController().popBackStack()
        }
        binding.vUploadCustomImage.setDebouncedClickListener {
            imageSourceDialog.show()
        }
        binding.btnRetry.setDebouncedClickListener {
            fetchTemplates()
        }
    }

    fun fetchTemplates() {
        // A new adapter is built for each request and handed to TemplatesLoadedAction with the
        // start time.
        val templateAdapter = TemplatePagerAdapter(childFragmentManager, 0)
        activity?.let {
            (it as MainActivity).logAnalyticsEvent("face_swap_api_template_call", true)
        }
        // Used for the elapsed-time log in onError and passed along for the success path.
        val startTime = System.currentTimeMillis()

        val activity1 = activity
        if (activity1 != null) {
            val token = "token " + activity1.getString(R.string.token_key)
            // onError may run off the main thread, so the retry button is changed through
            // runOnUiThread.
            val onError: (String, String) -> Unit = { message, code ->
                Log.d(TAG, "fetchTemplates: $code $message ${System.currentTimeMillis() - startTime}")
                activity1.runOnUiThread {
                    binding.btnRetry.visibility = View.VISIBLE
                }
            }
            try {
                val call = ApiClient.service.getTemplates(token)
                // Each fetch replaces the call stored in ApiClient.currentCall and then reads it
                // back before enqueueing.
                ApiClient.currentCall = call
                Log.i("ApiClient", "isCanceled: ${call?.isCanceled}")
                val currentCall = ApiClient.currentCall
                if (currentCall != null) {
                    val onTemplates = TemplatesLoadedAction(this, startTime, templateAdapter)
                    // The third argument sends single-message errors to onError with code "0".
                    val apiCallback = b_2(onTemplates, onError, { message: String -> onError(message, "0") }, 1)
                    currentCall.enqueue(apiCallback)
                }
            } catch (e: SocketTimeoutException) {
                onError("Host Not Found. Please Try Again.", "4")
                Log.i("ApiClient", "SocketTimeoutException: ", e)
            } catch (e: Exception) {
                Log.i("ApiClient", "Exception: ", e)
                onError("Some Error Occurred.", "5")
            }
        }
    }

    // Copies the picked image into the app's files directory and keeps its path
    fun copyImageFromUri(uri: Uri?) {
        val context = context
        if (context != null) {
            // imagePath becomes null when the query returns no cursor or when a
            // NullPointerException is thrown, such as when uri is null.
            viewModel.imagePath = try {
                val cursor = context.contentResolver.query(uri!!, null, null, null, null)
                if (cursor == null) {
                    null
                } else {
                    // "_display_name" is the OpenableColumns.DISPLAY_NAME column. File(...).name
                    // keeps only the last path part, so "a/b.jpg" is written as filesDir/b.jpg,
                    // and a second image with the same name overwrites the first.
                    val nameIndex = cursor.getColumnIndex("_display_name")
                    cursor.moveToFirst()
                    val file = File(context.filesDir, File(cursor.getString(nameIndex)).name)
                    var inputStream: InputStream? = null
                    var outputStream: FileOutputStream? = null
                    try {
                        inputStream = context.contentResolver.openInputStream(uri)
                        outputStream = FileOutputStream(file)
                        val available = inputStream?.available()
                        if (inputStream != null && available != null) {
                            // The buffer is sized to available() but capped at 1 MiB, with 8192
                            // bytes when available() is 0. For example, 300000 gives a 300000-byte
                            // buffer and 5000000 gives 1048576.
                            val buffer = ByteArray(if (available > 0) minOf(available, 1024 * 1024) else 8192)
                            // Copies in chunks until read returns -1 at end of stream. Each write
                            // uses only the count bytes actually read.
                            while (true) {
                                val count = inputStream.read(buffer)
                                if (count == -1) {
                                    break
                                }
                                outputStream.write(buffer, 0, count)
                            }
                        }
                    } catch (e: Exception) {
                        e.localizedMessage
                        // A failed copy is removed, so the face check finds no image and closes
                        // the dialog.
                        file.delete()
                    } finally {
                        // Both streams and the cursor are closed whether the copy succeeded or
                        // failed.
                        inputStream?.close()
                        outputStream?.close()
                        cursor.close()
                    }
                    // The path is returned even if the copy failed and the file was deleted.
                    file.path
                }
            } catch (e: NullPointerException) {
                null
            }

            val activity = activity
            if (activity != null) {
                // The dialog is configured on every call: transparent background, wrap-content
                // size, and not cancelable by the user.
                progressDialog.setContentView(R.layout.optimizing_dialog)
                progressDialog.setCancelable(false)
                progressDialog.window?.run {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                progressDialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The dialog is shown only while the activity is alive and is a MainActivity.
                if (!activity.isFinishing && !activity.isDestroyed && activity is MainActivity) {
                    progressDialog.show()
                }
            }
            if (view != null) {
                // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed
                // first.
                viewLifecycleOwner.lifecycleScope.launch(block = ProgressDismissCoroutine(this))
            } else {
                logValue("view is null!", TAG)
            }
        }
    }

    fun onCameraPermissionResult(isGranted: Boolean) {
        Log.d(TAG, "selectFromCamera: outside returning $isGranted")
        if (isGranted) {
            val context = context
            if (context != null) {
                // Each photo gets its own file in cacheDir, named with the current time. The
                // FileProvider authority must match packageName + ".fileprovider" as declared for
                // the provider.
                val file = File(context.cacheDir, "Camera-Image-${System.currentTimeMillis()}.png")
                cameraImageUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            }
            cameraLauncher.launch(cameraImageUri!!)
        } else {
            // A denied permission only shows a toast. Nothing is launched.
            val message = getString(R.string.permission_is_not_granted_msg)
            showToast(message)
        }
    }

    companion object {
        private const val TAG = "TemplateSelectionFragment"
    }

    /** The camera/gallery card binding of the image-source dialog (TemplateViewProvider kinds 4 and 9). */
    val imageSourceBinding = lazy(app.galberio.callbacks.TemplateViewProvider(this, 9))
}
