// Thin wrapper under the shrunk name b_2 of Play's ReviewManager (served): a = launchReviewFlow.
package com.google.android.play.core.review

import android.app.Activity

class b_2(@JvmField val manager: ReviewManager) {
    fun a(activity: Activity, reviewInfo: ReviewInfo) = manager.launchReviewFlow(activity, reviewInfo)
}
