package app.apilog

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import network.ApiClient
import app.data.BulkShareImageHolderD1
import app.enhancer.upscale.CallbackAdapter
import app.ui.callbacks.BodyTypes
import app.ui.callbacks.RequestBodyFactory
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException

/**
 * Holds no state of its own; its one method logs a failed request's details and then sends them to
 * the server through the shared ApiClient.
 */
class LoggingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Every detail arrives as a string, and the outcome is reported only through onSuccess or
     * onError, each wrapped in a CallbackAdapter before the request is built.
     */
    fun postApiFailLog(
        parameters: String,
        response: String,
        statusCode: String,
        requestTime: String,
        responseTime: String,
        url: String,
        packageName: String,
        method: String,
        token: String,
        onSuccess: (Any?) -> Unit,
        onError: (Any?) -> Unit
    ) {
        // The token is masked so it never reaches the log
        val str = "postApiFailLog: \n" + parameters + " \n" +
                response + " \n" + statusCode + " \n" +
                requestTime + " \n" + responseTime + " \n" +
                url + " \n" + packageName + " \n" +
                method + " \n" + "<redacted>" + " \n"
        Log.d("LoggingViewModel", str)
        // The work runs in viewModelScope, which is cancelled when the view model is cleared.
        viewModelScope.launch {
            ApiClient.config
            val successHandler = CallbackAdapter(6, onSuccess)
            val failureHandler = CallbackAdapter(7, onError)
            try {
                // The parameters go through a different factory method than the other seven
                // fields, which all use c with a null second argument.
                val parametersBody = RequestBodyFactory.e(BodyTypes, parameters)
                val responseBody = RequestBodyFactory.c(response, null)
                val statusCodeBody = RequestBodyFactory.c(statusCode, null)
                val requestTimeBody = RequestBodyFactory.c(requestTime, null)
                val responseTimeBody = RequestBodyFactory.c(responseTime, null)
                val urlBody = RequestBodyFactory.c(url, null)
                val packageNameBody = RequestBodyFactory.c(packageName, null)
                val methodBody = RequestBodyFactory.c(method, null)
                // The token reaches the service unmasked, since only the debug log hides it. The
                // call is stored in the shared ApiClient.apiCall, replacing any earlier one.
                ApiClient.apiCall = ApiClient.service.postApiFailLog(parametersBody, responseBody, statusCodeBody, requestTimeBody, responseTimeBody, urlBody, packageNameBody, methodBody, token)

                Log.i("ApiClient", "isCanceled: ${ApiClient.apiCall?.isCanceled}")
                // Results after this point arrive through the two adapters given to
                // BulkShareImageHolderD1, not through the catch blocks below.
                ApiClient.apiCall?.enqueue(BulkShareImageHolderD1(successHandler, failureHandler))
            } catch (e: SocketTimeoutException) {
                // This timeout branch must stay ahead of the general Exception catch, or the
                // subclass would be caught there with the generic message.
                failureHandler.invoke("Host Not Found. Please Try Again.")
                Log.i("ApiClient", "SocketTimeoutException: ", e)
            } catch (e: Exception) {
                Log.i("ApiClient", "Exception: ", e)
                failureHandler.invoke("Some Error Occurred.")
            }
        }
    }
}
