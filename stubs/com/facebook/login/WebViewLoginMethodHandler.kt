// Stand-in for the Facebook SDK's WebViewLoginMethodHandler (not served), under the shrunk name of
// its result step: n completes the request. The app has no Facebook login, so there is nothing to
// complete.
package com.facebook.login

import android.os.Bundle
import com.facebook.i

class WebViewLoginMethodHandler {
    fun n(request: LoginClient.Request, values: Bundle?, error: i?) {}
}
