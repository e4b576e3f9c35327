package utils

import android.content.Context
import android.util.Log
import android.view.View
import network.NetworkUtil

fun logMessage(message: Any?, tag: String) {
    Log.d(tag, message.toString())
}

fun isInternetConnected(context: Context): Boolean = NetworkUtil.isNetworkAvailable(context)

/**
 * Shows the banner container once an ad view has been set up in it.
 */
fun prepareAdContainer(container: View) {
    container.visibility = View.VISIBLE
}
