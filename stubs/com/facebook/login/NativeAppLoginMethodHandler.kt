// Stand-in for the Facebook SDK's NativeAppLoginMethodHandler (not served), under the shrunk names of
// its result steps: i checks the extras, o completes with them, n completes with an error. The app has
// no Facebook login, so there is nothing to complete.
package com.facebook.login

import android.os.Bundle

class NativeAppLoginMethodHandler {
    fun i(request: LoginClient.Request, extras: Bundle?) {}

    fun o(request: LoginClient.Request, extras: Bundle?) {}

    fun n(request: LoginClient.Request, errorType: String?, message: String?, code: String?) {}
}
