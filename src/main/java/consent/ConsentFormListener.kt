package consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** Hands the consent form's dismissal, with its error if any, to the consent callback. */
class ConsentFormListener(private val callback: (Any?) -> Unit) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        callback(formError)
    }
}
