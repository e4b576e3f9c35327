package app.data

import androidx.fragment.app.FragmentActivity
import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A shrunk name of several merged classes; here its role as the Retrofit callback of the failure
 * log: the answer reaches success, anything else reaches failure with a message.
 */
class BulkShareImageHolderD1(
    private val success: (Any?) -> Unit,
    private val failure: (Any?) -> Unit
) : Callback<Any?> {

    /**
     * Its role as an interstitial show-and-load request (InterstitialAds): the activity and the
     * caller's callback, told how the show goes.
     */
    constructor() : this({}, {})

    var activity: FragmentActivity? = null
    var callback: ((Int) -> Unit)? = null

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val body = response.body()
        if (response.isSuccessful && body != null) success(body)
        else failure("${response.code()} ${response.message()}")
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        Log.i("ApiClient", "postApiFailLog onFailure: ", t)
        failure(t.message ?: "Some Error Occurred.")
    }
}
