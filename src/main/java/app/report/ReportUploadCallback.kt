/*
 * Handles the upload response for a batch of reports. The report files are removed only when
 * response.c is null and response.d holds success true, so any other outcome leaves them in place.
 * Variant 0 wraps the same check in CrashGuard for ColorizeViewModel: it skips the check while
 * isCrashing reports true and passes any other throwable to handleThrowable.
 */
package app.report

import app.crash2.CrashGuard
import colorize.ColorizeViewModel
import app.files.ReportFiles
import app.records.ReportRecord

import com.facebook.r_2
import com.facebook.w_2

import org.json.JSONException

class ReportUploadCallback(
    @JvmField val validReports: List<ReportRecord>,
    @JvmField val variant: Int
) : r_2 {

    override fun a(response: w_2) {
        when (variant) {
            0 -> {
                if (!CrashGuard.isCrashing(ColorizeViewModel::class.java)) {
                    try {
                        try {
                            if (response.c == null) {
                                val json = response.d
                                // getBoolean throws JSONException when the key is missing or is
                                // not a boolean, which the catch below absorbs. Comparing with ==
                                // true also treats a null response.d as failure.
                                if (json?.getBoolean("success") == true) {
                                    for (report in validReports) {
                                        ReportFiles.remove(report.key)
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            // a malformed response keeps the reports
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ColorizeViewModel::class.java, e)
                    }
                }
            }
            else -> {
                try {
                    if (response.c == null) {
                        val json = response.d
                        if (json?.getBoolean("success") == true) {
                            for (report in validReports) {
                                ReportFiles.remove(report.key)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // a malformed response keeps the reports
                }
            }
        }
    }
}
