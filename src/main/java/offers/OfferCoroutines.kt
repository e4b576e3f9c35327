package offers

import android.view.View
import app.premium.offers.delayCoroutine
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer50Fragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer70Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The 50 % offer shows its offer part after the same 1.5 s as the 30 % offer. */
suspend fun showOfferCoroutine(fragment: PremiumV3Offer50Fragment) {
    withContext(Dispatchers.IO) {
        delayCoroutine()
    }
    fragment.binding.delayedView.visibility = View.VISIBLE
}

/** The 70 % offer shows its offer part after the same 1.5 s as the 30 % offer. */
suspend fun offerStateCoroutine(fragment: PremiumV3Offer70Fragment) {
    withContext(Dispatchers.IO) {
        delayCoroutine()
    }
    fragment.binding.delayedView.visibility = View.VISIBLE
}
