/*
 * Adapts a two-argument upload error callback into a coroutine launched on the fragment's view
 * lifecycle scope. The handler is chosen by the branch fixed at construction. Each handler
 * receives the same fragment, activity, file and startTime, plus the error and status code from
 * the call. lifecycleScope dispatches on Dispatchers.Main.immediate, so a call already on the main
 * thread starts the handler at once. A call that arrives when the fragment has no view is only
 * logged and then dropped.
 */
package app.galberio

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bitmap.logValue
import kotlinx.coroutines.launch
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import java.io.File

/**
 * Upload error callback. Branch 0 reports with StorageApi2FailureLogger, 1 with
 * StorageApiFailureLogger, and any other value with GalbeRioErrorHandler.
 */
class UploadErrorCallback(
    private val fragment: GalbeRioFragment,
    private val activity: FragmentActivity,
    private val file: File,
    private val startTime: Long,
    private val branch: Int
) :
    (String, String) -> Unit {
    /**
     * Because branch never changes, one instance always routes every error to the same handler.
     */
    override fun invoke(error: String, statusCode: String) {
        when (branch) {
            0 -> {
                // fragment.view is checked first because viewLifecycleOwner throws
                // IllegalStateException when the fragment has no view.
                if (fragment.view != null)
                    // Tying the launch to the view's lifecycle means a handler whose dispatch is
                    // deferred is cancelled, not run, if the view is destroyed first.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        StorageApi2FailureLogger(
                            error,
                            statusCode,
                            activity,
                            file,
                            fragment,
                            startTime
                        ).run()
                    }
                else
                    logValue("view is null!", "GalbeRioFragment")
            }

            1 -> {
                if (fragment.view != null)
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        StorageApiFailureLogger(
                            error,
                            statusCode,
                            activity,
                            file,
                            fragment,
                            startTime
                        ).run()
                    }
                else
                    logValue("view is null!", "GalbeRioFragment")
            }

            else -> {
                // Any branch other than 0 or 1, for example 2 or -1, lands here.
                if (fragment.view != null)
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        GalbeRioErrorHandler(
                            error,
                            statusCode,
                            activity,
                            file,
                            fragment,
                            startTime
                        ).run()
                    }
                else
                    logValue("view is null!", "GalbeRioFragment")
            }
        }
    }
}
