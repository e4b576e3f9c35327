/*
 * Reports failures from the face-swap flow, with the behaviour fixed by the mode set in the
 * constructor. Mode 0 takes an error message and code from the swap request. It logs the failure
 * and, when logging is on, rebuilds the request with the credentials blanked and posts it with the
 * last cached response to the logging view model. It then re-enables the swap button, closes the
 * ad dialog and tells the user. Any other mode takes a storage result and an image path, builds a
 * text log on the IO dispatcher and posts it: once when logging is off, twice when it is on.
 */
package app.galberio

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import config.AppConfig
import app.api.models.GalbeRioRequest
import app.bitmap.ApiResponseCache
import app.bitmap.logValue
import app.navigation.callbacks.BaseFragment
import app.ui.util.ResultHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Acts as a two-argument function so it can be passed where a (Any?, Any?) -> Unit is expected.
 * The arguments are cast according to mode, so a caller must pass the types that mode expects or
 * the cast throws ClassCastException.
 */
class GalbeRioErrorCallback private constructor(
    val activity: FragmentActivity,
    val sourceFile: File,
    val targetFile: File,
    val fragment: GalbeRioFragment,
    val startTime: Long,
    val mode: Int
) : (Any?, Any?) -> Unit {

    /**
     * Selects mode 0, the swap-request failure path. GalbeRioStorageCallback uses this form and
     * passes (error, code) strings.
     */
    constructor(
        activity: FragmentActivity,
        sourceFile: File,
        targetFile: File,
        fragment: GalbeRioFragment,
        startTime: Long
    ) : this(activity, sourceFile, targetFile, fragment, startTime, 0)

    /**
     * Takes the same values in a different parameter order and selects mode 1. Overload resolution
     * on the argument types alone decides which path runs.
     */
    constructor(
        fragment: GalbeRioFragment,
        activity: FragmentActivity,
        sourceFile: File,
        startTime: Long,
        targetFile: File
    ) : this(activity, sourceFile, targetFile, fragment, startTime, 1)


    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                // Both arguments must be non-null Strings here; a null or any other type throws at
                // the cast.
                val error = p1 as String
                val code = p2 as String

                Log.d("GalbeRioFragment", "Error From Api: error \n$error")
                (activity as MainActivity).logAnalyticsEvent("face_swap_api_fail", true)
                // The fail log needs the full request, so it is rebuilt here from the same inputs
                // the call used. Both the uploaded copy and the logcat copy blank the key and the
                // token.
                if (AppConfig.isLoggingEnabled) {
                    // End time of the failed call, posted next to startTime so the log brackets
                    // the call's duration.
                    val time = System.currentTimeMillis()
                    val reqDataSrc = sourceFile.absolutePath
                    val reqDataTrgt = targetFile.absolutePath

                    val apiKey = activity.getString(R.string.api_key)
                    val appPackage = (activity as MainActivity).packageName
                    val zoneId = fragment.timeZoneId
                    // Built the same way as the token GalbeRioStorageCallback sends with the
                    // request, so the rebuilt request matches the real one.
                    val accessToken = "token " + activity.getString(R.string.access_token)
                    val reqData = GalbeRioRequest(
                        reqDataSrc,
                        reqDataTrgt,
                        apiKey,
                        appPackage,
                        zoneId,
                        accessToken
                    )

                    // The copy empties api_key and Authorization, so the uploaded request JSON
                    // carries neither the key nor the token.
                    val reqJson = Gson().toJson(reqData.copy(api_key = "", Authorization = ""))
                    // The logcat copy of the request leaves out the credentials
                    Log.d(
                        "GalbeRioFragment",
                        "Req: \n" + Gson().toJson(GalbeRioRequest(reqDataSrc, reqDataTrgt, "", appPackage, zoneId, ""))
                    )
                    // Falls back to a fixed placeholder JSON object when no response was cached.
                    val resData = ApiResponseCache.lastResponse ?: "{\"null\":\"null\"}"
                    Log.d("GalbeRioFragment", "Res: \n$resData")

                    // Cleared after reading, so a later failure does not report this same response
                    // again.
                    ApiResponseCache.lastResponse = null

                    // Skipped when loggingViewModel is null. The caller's code argument is posted
                    // in the status position, and the outcome of the post goes to the two
                    // ResultHandler instances.
                    fragment.loggingViewModel?.postApiFailLog(
                        reqJson,
                        resData,
                        code,
                        startTime.toString(),
                        time.toString(),
                        AppConfig.serverBaseUrl,
                        (activity as MainActivity).packageName,
                        "post",
                        activity.getString(R.string.galberio_status),
                        ResultHandler(activity, 1),
                        ResultHandler(activity, 2)
                    )
                } else Log.d("GalbeRioFragment", "Face Swap Logging Off ")
                // Re-enabled before the guarded UI calls, so the button comes back even if one of
                // them throws.
                fragment.binding.swapButton.isEnabled = true
                // An IllegalStateException from the dialog, snackbar or toast calls is caught and
                // dropped, so it does not escape the callback. Other exceptions still propagate.
                try {
                    if (fragment.nativeAdDialog.isShowing) {
                        fragment.nativeAdDialog.dismiss()
                    }
                    // A Fragment's context is null once it is detached; in that case the snackbar
                    // and toast are skipped.
                    fragment.context?.let {
                        BaseFragment.showSnackbar(
                            fragment.binding.root,
                            it.getString(R.string.request_failed)
                        )
                    }
                    fragment.context?.let { it.getString(R.string.galberio_error_msg)?.let { it1 ->
                        fragment.showToast(
                            it1
                        )
                    } }
                } catch (_: IllegalStateException) {
                }
            }


            else -> {

                // Both casts accept null, so either value may be missing in this mode.
                val result = p1 as StorageResult?
                val imagePath = p2 as String?

                if (fragment.view != null) {
                    // Runs in the view lifecycle scope, so the work is cancelled when the view is
                    // destroyed. The null-view check above is needed because viewLifecycleOwner
                    // throws when no view exists.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // Filled inside withContext and read only after it returns, so the forEach
                        // below sees the complete list.
                        val imgLog = mutableListOf<Pair<String, Int>>()
                        val storageLogContent = withContext(Dispatchers.IO) {
                            val timeInSeconds = fragment.logApiResponseTime(startTime)

                            val storageLogChunks = mutableListOf<String>()
                            val storageLogLines = mutableListOf(
                                "face_swap_storage_api_fail",
                                "storage api response time: $timeInSeconds"
                            )

                            if (result?.data?.image != null) {
                                imgLog.add(Pair("success: ${result.data!!.image}", 3))
                                storageLogChunks.add(result.data!!.image!!)
                                storageLogLines += "storage responce image: ${result.data!!.image}"
                            }

                            if (imagePath != null) {
                                imgLog.add(Pair("success: $imagePath", 3))
                                storageLogChunks.add(imagePath)
                                storageLogLines += "storage responce only: $imagePath"
                            }

                            // Chunks are joined with no separator. For example, image "a.jpg" and
                            // path "/x/b.jpg" give "a.jpg/x/b.jpg". With neither value present the
                            // line is "result: null".
                            val imgResult: String = if (storageLogChunks.isNotEmpty()) {
                                storageLogChunks.joinToString(separator = "")
                            } else "result: null"
                            storageLogLines += imgResult

                            // When logging is on, the request and response lines are inserted at
                            // indexes 0 and 1. The final text then reads Req, Res, the failure
                            // tag, the response time, the image lines, the joined result,
                            // startTime and time.
                            if (AppConfig.isLoggingEnabled) {
                                val time = System.currentTimeMillis()
                                val reqDataSrc = sourceFile.absolutePath
                                val reqDataTrgt = targetFile.absolutePath

                                val apiKey = activity.getString(R.string.api_key)
                                val appPackage = (activity as MainActivity).packageName
                                val zoneId = fragment.timeZoneId
                                val accessToken = "token " + activity.getString(R.string.access_token)
                                val reqData = GalbeRioRequest(
                                    reqDataSrc,
                                    reqDataTrgt,
                                    apiKey,
                                    appPackage,
                                    zoneId,
                                    accessToken
                                )

                                // Credentials are blanked here in the same way as in mode 0.
                                val reqJson = Gson().toJson(reqData.copy(api_key = "", Authorization = ""))
                                storageLogLines.add(0, "Req: \n $reqJson")
                                val resData = ApiResponseCache.lastResponse
                                    ?: "{\"null\":\"null\"}"
                                storageLogLines.add(1, "Res: \n $resData")

                                ApiResponseCache.lastResponse = null
                                storageLogLines += "startTime: $startTime"
                                storageLogLines += "time: $time"

                                // This first post puts the joined image chunks in the status
                                // position and uses the server base URL.
                                fragment.loggingViewModel?.postApiFailLog(
                                    reqJson,
                                    resData,
                                    storageLogChunks.joinToString(separator = ""),
                                    startTime.toString(),
                                    time.toString(),
                                    AppConfig.serverBaseUrl,
                                    (activity).packageName,
                                    "post",
                                    activity.getString(R.string.galberio_storage_log_msg),
                                    ResultHandler(activity, 1),
                                    ResultHandler(activity, 2)
                                )
                            } else   Log.d("GalbeRioFragment", "Storage Api Logging Disabled")

                            // Returned as the value of withContext; it is joined with newlines for
                            // the second post below.
                            storageLogLines
                        }

                        // Each entry is logged with its number appended directly, e.g. "success:
                        // a.jpg3".
                        imgLog.forEach {
                            logValue("${it.first}${it.second}", "GalbeRioFragment")
                        }
                        // This post is made whether logging is on or off. The whole assembled text
                        // goes in the request position and the failure tag in the response
                        // position, and the media base URL is used.
                        fragment.loggingViewModel?.postApiFailLog((storageLogContent as MutableList<String>).joinToString("\n"), "face_swap_storage_api_fail", "", startTime.toString(), System.currentTimeMillis().toString(), AppConfig.mediaBaseUrl, activity.packageName, "post", activity.getString(R.string.galberio_storage_log_msg), ResultHandler(activity, 1), ResultHandler(activity, 2))
                    }
                } else logValue("view is null!", "GalbeRioFragment")
            }
        }

    }
}
