/*
 * Turns the fragment's asynchronous results into logging, analytics and UI steps, with the
 * behavior chosen by the caseIndex fixed at construction. Cases 0 and 1 handle the enhance logging
 * call's success and failure, and 2 and 3 do the same for storage logging. Cases 4, 5, 7 and every
 * other index take a Boolean, and 6 takes a row id. Each case casts its argument to the one type
 * it expects, so a caller must pair the index with the matching value or the cast throws.
 */
package app.talnedor

import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.retrofit.logging.model.Logging
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment

class EldeRoResultCallback(
    val fragment: EldeRoResultFragment,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (this.caseIndex) {
            0 -> {
                // Cases 0 to 3 differ only in the analytics event name; the logged text is the
                // same for 0 and 2 and for 1 and 3.
                val logging = obj as Logging
                logValue("Success Logging \n" + logging, this.fragment.logTag)
                this.fragment.mainActivity3?.logAnalyticsEvent("enhance_logging_api_success", true)
                return Unit
            }
            1 -> {
                val error = obj as String
                logValue("Error Logging \n" + error, this.fragment.logTag)
                this.fragment.mainActivity3?.logAnalyticsEvent("enhance_logging_api_fail", true)
                return Unit
            }
            2 -> {
                val logging = obj as Logging
                logValue("Success Logging \n" + logging, this.fragment.logTag)
                this.fragment.mainActivity3?.logAnalyticsEvent("storage_logging_api_success", true)
                return Unit
            }
            3 -> {
                val error = obj as String
                logValue("Error Logging \n" + error, this.fragment.logTag)
                this.fragment.mainActivity3?.logAnalyticsEvent("storage_logging_api_fail", true)
                return Unit
            }
            4 -> {
                val bool = obj as Boolean
                // Case 4 receives the outcome of withStoragePermission from the save action in
                // EldeRoResultSupplier; a false result is only logged.
                if (bool) {
                    this.fragment.showLoadingDialog(false)
                } else {
                    logValue("showAd: callback false", this.fragment.logTag)
                }
                return Unit
            }
            5 -> {
                val bool = obj as Boolean
                if (bool) {
                    this.fragment.shouldRefresh = true
                    // The saved preference picks the next step: 1 uploads at once, 2 calls
                    // showLoadingDialog(true), and 0 (the default when the key is absent) or any
                    // other value opens the save dialog. shouldRefresh is set before every one of
                    // these branches.
                    if (this.fragment.permissionProvider.value.context.getSharedPreferences("app_data", 0).getInt("SAVE_IMAGE_PREFERENCE", 0) != 1) {
                        if (this.fragment.permissionProvider.value.context.getSharedPreferences("app_data", 0).getInt("SAVE_IMAGE_PREFERENCE", 0) == 2) {
                            this.fragment.showLoadingDialog(true)
                        } else {
                            this.fragment.showSaveDialog()
                        }
                    } else {
                        this.fragment.uploadImage()
                    }
                } else {
                    logValue("showAd: callback false", this.fragment.logTag)
                }
                return Unit
            }
            6 -> {
                val number = obj as Number
                // Any Number is accepted and converted, so an Int 42 becomes 42L before it reaches
                // insertBgRemovedImage.
                val longValue = number.toLong()
                logValue("insertingBgRemovedImageInDb: original & bg changed image added to db", this.fragment.logTag)
                this.fragment.imageViewModel.value.insertBgRemovedImage(longValue)
                return Unit
            }
            7 -> {
                val bool = obj as Boolean
                logValue("showAd: $bool", this.fragment.logTag)
                val adLoadedStatus = this.fragment.mainActivity3?.adLoadedStatus
                // The flag is logged whatever its value, and h is called with true only when both
                // the activity and its adLoadedStatus are present.
                if (adLoadedStatus != null) {
                    adLoadedStatus.h(true)
                }
                return Unit
            }
            else -> {
                // Every index not listed, 8 included, lands here; only a true value triggers
                // requestStoragePermissions(false).
                val bool = obj as Boolean
                if (bool) {
                    this.fragment.requestStoragePermissions(false)
                }
                return Unit
            }
        }
    }
}
