/*
 * Shows a full-screen rate-us dialog that holds a Boolean callback. onCreateView inflates the
 * layout, requires ten views and keeps four of them in a ResourceManager. onViewCreated then wires
 * the rating bar, close button and rate-now button through that holder. RatingChangeListener reads
 * the same holder to change the emoji image and to enable the button. DialogClickHandler mode 0
 * calls the callback on close. On dismissal, MainActivity is asked to show its banner ad.
 */
package app.enhancer.dialog

import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.data.ResourceManager
import app.ui.actions.BindingFactory
import app.ui.dialogs.BaseDialogFragment
import app.ui.util.DebouncedClickListener
import app.ui.views.ViewFinder
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

class RateUsDialogFragment(val callback: (Boolean) -> Unit) : BaseDialogFragment() {

    /**
     * Set only when every required view is found. It stays null if onCreateView threw, and
     * onViewCreated depends on it being set.
     */
    var binding: ResourceManager? = null

    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.dialog_rate_us_v2, container, false)

        // Views are checked in the listed order, and only the first missing one is reported. For
        // example, if the rating bar exists but the close button does not, the exception names
        // rateUsBtnClose.
        val rateUsRatingBar = ViewFinder.find(R.id.rateUsRatingBar, view) as AppCompatRatingBar?
        val rateUsBtnClose = ViewFinder.find(R.id.rateUsBtnClose, view) as ImageView?
        val rateUsBtnRatingNow = ViewFinder.find(R.id.rateUsBtnRatingNow, view) as TextView?
        val rateUsImvActive = ViewFinder.find(R.id.rateUsImvActive, view) as ImageView?
        val rateUsImvBg = ViewFinder.find(R.id.rateUsImvBg, view) as ImageView?
        val rateUsLayoutCard = ViewFinder.find(R.id.rateUsLayoutCard, view) as ConstraintLayout?
        val rateUsTvRateDescription = ViewFinder.find(R.id.rateUsTvRateDescription, view) as TextView?
        val rateUsTvRateUsTitle = ViewFinder.find(R.id.rateUsTvRateUsTitle, view) as TextView?
        val rateUsTvRatingTitle = ViewFinder.find(R.id.rateUsTvRatingTitle, view) as TextView?
        val rateUsView = ViewFinder.find(R.id.rateUsView, view) as TextView?
        val missingId: Int =
            if (rateUsRatingBar == null) {
                R.id.rateUsRatingBar
            } else if (rateUsBtnClose == null) {
                R.id.rateUsBtnClose
            } else if (rateUsBtnRatingNow == null) {
                R.id.rateUsBtnRatingNow
            } else if (rateUsImvActive == null) {
                R.id.rateUsImvActive
            } else if (rateUsImvBg == null) {
                R.id.rateUsImvBg
            } else if (rateUsLayoutCard == null) {
                R.id.rateUsLayoutCard
            } else if (rateUsTvRateDescription == null) {
                R.id.rateUsTvRateDescription
            } else if (rateUsTvRateUsTitle == null) {
                R.id.rateUsTvRateUsTitle
            } else if (rateUsTvRatingTitle == null) {
                R.id.rateUsTvRatingTitle
            } else if (rateUsView == null) {
                R.id.rateUsView
            } else {
                val root = view as ConstraintLayout
                // The mapping is: primary is the rating bar, store is the close button, reference
                // is the rate-now text, and extra is the background image. RatingChangeListener
                // uses extra to show the emoji.
                this.binding = ResourceManager().apply {
                    primary = rateUsRatingBar
                    store = rateUsBtnClose
                    reference = rateUsBtnRatingNow
                    extra = rateUsImvBg
                }
                return root
            }
        // This line runs only when a view is missing, because the success branch returns the root
        // directly.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The host activity must be MainActivity. The banner call runs before super.onDismiss.
        activity?.let { (it as MainActivity).showBannerAd(true) }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val myActivity = activity as MainActivity?

        val binding = checkNotNull(binding)
        val activity = activity
        // Listeners are attached only when both the activity and the context are present.
        // Otherwise none of the dialog's controls get a listener.
        if (activity != null) {
            val context = context
            if (context != null) {
                binding.run {
                    (primary as AppCompatRatingBar).setOnRatingBarChangeListener(RatingChangeListener(binding, context))
                    (store as ImageView).setOnClickListener(DialogClickHandler(0, activity, this@RateUsDialogFragment))
                    (reference as TextView).setOnClickListener(
                        DebouncedClickListener(
                            600L,
                            BindingFactory(this@RateUsDialogFragment, 11)
                        )
                    )
                }
            }
        }
    }

}
