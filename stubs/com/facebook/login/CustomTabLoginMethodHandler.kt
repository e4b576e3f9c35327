// Stand-in for the Facebook SDK's CustomTabLoginMethodHandler (not served), under the shrunk names of
// its result steps: i checks the returned values, n completes the request. The app has no Facebook
// login, so there is nothing to complete.
package com.facebook.login

import android.os.Bundle
import com.facebook.i

class CustomTabLoginMethodHandler {
    fun i(request: LoginClient.Request, values: Bundle?) {}

    fun n(request: LoginClient.Request, values: Bundle?, error: i?) {}
}
