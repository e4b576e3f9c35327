// Stand-in for Unity Ads' Store API (not served): a(operationId, result) is the shrunk static that
// reports a store operation's result to the ad web view; there is none here.
package com.unity3d.services.store.core.api

object Store {
    @JvmStatic
    fun a(operationId: Int?, result: String) {}
}
