package navhelper

import app.billing.checkPremiumStatus
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

/**
 * MainActivity's purchase callback (kind 24): when the purchases change, the premium state is
 * derived again from them.
 */
class ActivityCallback(val activity: MainActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(purchases: Any?) {
        activity.runOnUiThread { checkPremiumStatus(activity) }
    }
}
