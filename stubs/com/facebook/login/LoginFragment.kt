// Stand-ins for the Facebook SDK's LoginFragment and LoginClient with its Request (not served): the app has no
// Facebook login, so the client handles no activity result.
package com.facebook.login

import android.content.Intent
import androidx.fragment.app.Fragment

open class LoginFragment : Fragment() {
    @JvmField
    val loginClient = LoginClient()
}

open class LoginClient {
    class Request

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
