// Stand-in for Play Billing's proxy activity for external offers (not served): d is the receiver
// that gets the flow's response code.
package com.android.billingclient.api

import android.app.Activity
import android.os.ResultReceiver

class ProxyBillingActivityV2 : Activity() {
    @JvmField
    var d: ResultReceiver? = null
}
