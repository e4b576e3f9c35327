package app.util

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.App
import network.NetworkUtil
import unnamed.AppStateHolder

fun logValue(obj: Any?, tag: String) {
    Log.d(tag, obj.toString())
}

fun Context.isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(this)

/**
 * The app-state holder (app-open ads) of the App, or null when the application is not App.
 */
fun FragmentActivity.getAppStateHolder(): AppStateHolder? = (application as? App)?.stateProvider
