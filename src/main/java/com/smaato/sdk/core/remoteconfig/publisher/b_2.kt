package com.smaato.sdk.core.remoteconfig.publisher

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.gardevex.aiphotoenhancer.R
import network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A shrunk name of several merged classes; here its role as the Retrofit callback of the app's
 * server calls (kinds 9 colorize, 11 face swap, 12 upscale): a body reaches success, an HTTP error
 * reaches error with its message and code, a failure reaches cancel when the call was cancelled and
 * error with code "0" otherwise.
 */
class b_2(
    private val success: Any?,
    private val error: Any?,
    private val cancel: Any?,
    private val kind: Int
) : Callback<Any?> {

    /** Its role as the template tab's view binding (kind 5): b the root, c the list, d the progress. */
    val b: Any? get() = success
    val c: Any? get() = error
    val d: Any? get() = cancel

    /** Its role as the binding of an included bottom bar (j): the bar, its ad container and buttons. */
    val root: View get() = success as View
    val adContainer: FrameLayout get() = root.requireViewById<FrameLayout>(2131296423)
    val button: AppCompatButton get() = root.requireViewById<AppCompatButton>(2131296595)
    val secondaryButton: AppCompatButton get() = root.requireViewById<AppCompatButton>(2131296626)

    companion object {
        @JvmStatic
        fun j(view: View): b_2 = b_2(view, null, null, 6)

        /** Its role as the native-ad include's binding (g): c the AdMob frame, d the include itself. */
        @JvmStatic
        fun g(view: View): b_2 = b_2(view, view.requireViewById<FrameLayout>(R.id.admobNativeContainerMain), view, 7)
    }

    /** Its role as a ViewModelProvider (store, factory, extras): r(cls) gets the view model. */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) :
        this(store, factory, extras, 3)

    fun <T : ViewModel> r(modelClass: Class<T>): T =
        ViewModelProvider(success as ViewModelStore, error as ViewModelProvider.Factory, cancel as CreationExtras)
            .get(modelClass)

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            (success as (Any?) -> Any?).invoke(body)
        } else {
            Log.i("ApiClient", "onResponse $kind: ${response.code()} ${response.message()}")
            (error as (Any?, Any?) -> Any?).invoke(response.message(), response.code().toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        Log.i("ApiClient", "onFailure $kind: ", t)
        if (call.isCanceled || ApiClient.isCancelled) {
            (cancel as (Any?) -> Any?).invoke(t.message.toString())
        } else {
            (error as (Any?, Any?) -> Any?).invoke(t.message ?: "Some Error Occurred.", "0")
        }
    }
}
