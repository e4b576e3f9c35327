/*
 * Saves the fragment's result view to a JPEG file while a loading dialog covers the screen. The
 * dialog is kept in the fragment's `dialog` field, so the success and failure paths can dismiss it
 * later. First the watermark views are set, then the result layout is drawn into
 * `previewViewModel.bitmap`. The file is written on the IO dispatcher, sent to the media scanner
 * and registered. On success both bitmap references are cleared and `function1` receives the file
 * path; on any exception a failure toast is shown and the dialog is closed.
 */
package app.syvefen

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.util.Log
import android.view.View
import android.view.Window
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.talnedor.ScanCompletedListener
import app.databinding.LoadingBinding
import app.util.FileUtil
import androidx.core.view.drawToBitmap
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * The dialog and views are changed directly, so callers should run this in a main-thread
 * coroutine; only the file write and the registration switch to IO.
 */
internal suspend fun SaveImageFlow(
    fragmentSyveFen: FragmentSyveFen,
    function1: SyveFenCallback,
    context: Context,
) {
    Log.i("dialog_issue", "showDialog: 11111111")
        val fragmentActivity = fragmentSyveFen.activity
        // With no activity, no new dialog is made, but the save still runs.
        if (fragmentActivity != null) {
            if (fragmentSyveFen.dialog != null) {
                fragmentSyveFen.dialog = null
            }
            // Stored on the fragment so the later branches can find it and dismiss it.
            fragmentSyveFen.dialog = Dialog(fragmentActivity)
            val loadingDialogLayoutBinding = LoadingBinding.inflate(fragmentSyveFen.layoutInflater)
            fragmentSyveFen.dialog?.setContentView(loadingDialogLayoutBinding!!.root)
            var window2: Window?
            if (fragmentSyveFen.dialog != null) {
                val dialog = fragmentSyveFen.dialog
                val window = dialog?.getWindow()
                if (window != null) {
                    window2 = window
                    // Colour 0 is fully transparent, so only the inflated loading layout is
                    // visible.
                    window2.setBackgroundDrawable(ColorDrawable(0))
                }
            }
            val context1 = fragmentSyveFen.context
            if (context1 != null) {
                val string = context1!!.getString(R.string.savingphoto)
                loadingDialogLayoutBinding!!.message.setText(string)
            }
            Log.i("dialog_issue", "loadingDialog: " + fragmentSyveFen.dialog)
            fragmentSyveFen.dialog?.show()
        }

        // The watermark's visibility must be set before `drawToBitmap`, because only a visible
        // watermark ends up in the captured picture.
        if (fragmentSyveFen.previewViewModel.watermarkEnabled) {
            var layoutWatermark: ConstraintLayout = fragmentSyveFen.binding.watermark.watermarkContainer as ConstraintLayout
            (layoutWatermark as? View)?.setVisibility(View.VISIBLE)
        } else {
            var layoutWatermark: ConstraintLayout = fragmentSyveFen.binding.watermark.watermarkContainer as ConstraintLayout
            (layoutWatermark as? View)?.setVisibility(View.GONE)
        }

        // This line and the next both hide the same `ivRemoveWatermark` view, which keeps that
        // control out of the saved image.
        var selectAll: ImageFilterView = fragmentSyveFen.binding.watermark.ivRemoveWatermark as ImageFilterView
        (selectAll as? View)?.setVisibility(View.GONE)

        var deleteImg: ImageFilterView = fragmentSyveFen.binding.watermark.ivRemoveWatermark as ImageFilterView
        (deleteImg as? View)?.setVisibility(View.GONE)

        // Suspends briefly so the main thread can apply the visibility changes before the layout
        // is captured.
        delay(10)
        try {
            val layout = fragmentSyveFen.binding.resultCL
            // `drawToBitmap` throws if the view has not been laid out, and that exception lands in
            // the failure branch.
            fragmentSyveFen.previewViewModel.bitmap = layout.drawToBitmap(Bitmap.Config.ARGB_8888)

            val outputDirectory: String
            // The name is built from the current time in milliseconds, for example
            // "AI-Photo-12345.jpeg".
            val format = "AI-Photo-" + System.currentTimeMillis() + ".jpeg"
            val featureType = fragmentSyveFen.selectedFeature
            val imageFile: File
            // A `selectedFeature` of "1" to "4" picks directories 1 to 4. Any other value,
            // including null, falls back to directory 0.
            when (featureType) {
                "1" -> {
                    outputDirectory = FileUtil.getOutputDirectory(1)
                }

                "2" -> {
                    outputDirectory = FileUtil.getOutputDirectory(2)
                }

                "3" -> {
                    outputDirectory = FileUtil.getOutputDirectory(3)
                }

                "4" -> {
                    outputDirectory = FileUtil.getOutputDirectory(4)
                }

                else -> {
                    outputDirectory = FileUtil.getOutputDirectory(0)
                }
            }
            imageFile = File(outputDirectory, format)
            // The file write runs on the IO dispatcher, off the main thread. A write that is not
            // made ends in the failure branch below, not in the saved notice.
            val compressed = withContext(Dispatchers.IO) {
                SaveBitmapCoroutine(imageFile, fragmentSyveFen, null).invokeSuspend(Unit)
            }
            // Only an explicit false result is turned into an exception.
            if (compressed == false) throw IOException("The picture was not written")
            delay(1000)

            Log.i("dialog_issue", "savingImage: ")
            // The media scan runs only while the dialog is still showing. If it was already
            // closed, the scan is skipped, but registration, the toast and the callback still
            // happen.
            if (fragmentSyveFen.dialog != null) {
                val dialog = fragmentSyveFen.dialog
                if (dialog!!.isShowing) {
                    val context = fragmentSyveFen.context
                    if (context != null) {
                        val file = imageFile
                        val path = file.absolutePath
                        try {
                            // Any exception thrown by the scan request is swallowed, so it cannot
                            // send the flow into the failure branch.
                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf<String?>(path),
                                arrayOf<String?>("image/*"),
                                ScanCompletedListener(1)
                            )
                        } catch (ignored: Exception) {
                        }
                    }
                    val dialog = fragmentSyveFen.dialog
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                }
            }
            withContext(Dispatchers.IO) {
                fragmentSyveFen.registerSavedImage(context, imageFile)
            }
            val context = fragmentSyveFen.context
            if (context != null) {
                val string = context!!.getString(R.string.photo_saved)
                if (string != null) {
                    fragmentSyveFen.showToast(string)
                }
            }
            // Both bitmap references are cleared only on success. The failure branch leaves
            // `previewViewModel.bitmap` set.
            FragmentSyveFen.bitmap = null
            fragmentSyveFen.previewViewModel.bitmap = null
            // The callback runs only after a write that did not fail.
            function1.invoke(imageFile.absolutePath)
        } catch (e: Exception) {
            Log.d(
                "FragmentSyveFen",
                "savingImage: Exception: " + e.message
            )
            // This branch handles every exception from the capture, the write, the scan setup and
            // the registration.
            val fragmentActivity = fragmentSyveFen.context
            if (fragmentActivity != null) {
                val string = fragmentActivity.getString(R.string.saving_not_completed)
                if (string != null) {
                    fragmentSyveFen.showToast(string)
                }
            }
            val dialog = fragmentSyveFen.dialog
            if (dialog != null) {
                if (dialog!!.isShowing) {

                    val dialog = fragmentSyveFen.dialog
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                }
            }
        }
}
