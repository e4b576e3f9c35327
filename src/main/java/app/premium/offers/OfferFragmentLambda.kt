/*
 * One function object whose caseIndex chooses which fragment task invoke performs, so one class
 * serves as several lambdas. Case 0 inflates the offer layout and builds its binding. Case 1 logs
 * a close event and may call m on a navigation controller. Case 2 logs a click and passes the
 * context to privacyPolicyUrl. Case 3 wraps the binding root's context. Case 4 returns the
 * activity's view model store, case 5 its creation extras, and any other index its factory.
 */
package app.premium.offers

import android.support.v4.media.session.a_2
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import app.bitmap.privacyPolicyUrl
import app.context.AppContextHolder
import app.databinding.PremiumV3Offer50Binding
import app.views.ViewLookup

import com.airbnb.lottie.LottieAnimationView
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer50Fragment

import kotlin.jvm.internal.Lambda

/**
 * The Lambda base takes arity 0, which matches Function0.
 */
class OfferFragmentLambda(
    val fragment: PremiumV3Offer50Fragment,
    val caseIndex: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        if (caseIndex == 0) {
            // Inflated with no parent and not attached, so the root's layout params are not
            // resolved against a container.
            val view = fragment.layoutInflater.inflate(R.layout.premium_v3_offer_50, null, false)
            // Id of the view that is checked last; named in the error when it is missing
            var missingId = 2131296781
            // Each lookup sets missingId before it runs. A null result exits the run block, and
            // missingId then names the first missing view; for example, if 2131296799 is absent,
            // the exception names it. A view of the wrong type throws ClassCastException instead.
            run {
                val firstTextView = ViewLookup.findChildView(2131296781, view) as TextView? ?: return@run
                missingId = 2131296782
                // Views that are found but not kept are still required, because their absence also
                // stops the binding from being built.
                ViewLookup.findChildView(2131296782, view) as TextView? ?: return@run
                missingId = 2131296799
                val plainView = ViewLookup.findChildView(2131296799, view) ?: return@run
                missingId = 2131297264
                val imageView = ViewLookup.findChildView(2131297264, view) as ImageView? ?: return@run
                missingId = 2131297330
                ViewLookup.findChildView(2131297330, view) as ImageView? ?: return@run
                missingId = 2131297627
                ViewLookup.findChildView(2131297627, view) as TextView? ?: return@run
                missingId = 2131297628
                val secondTextView = ViewLookup.findChildView(2131297628, view) as TextView? ?: return@run
                missingId = 2131297629
                ViewLookup.findChildView(2131297629, view) as TextView? ?: return@run
                missingId = 2131297656
                ViewLookup.findChildView(2131297656, view) as ConstraintLayout? ?: return@run
                missingId = 2131297657
                val thirdTextView = ViewLookup.findChildView(2131297657, view) as TextView? ?: return@run
                missingId = 2131297708
                ViewLookup.findChildView(2131297708, view) as TextView? ?: return@run
                missingId = 2131297729
                val fourthTextView = ViewLookup.findChildView(2131297729, view) as TextView? ?: return@run
                missingId = 2131297821
                ViewLookup.findChildView(2131297821, view) as NestedScrollView? ?: return@run
                missingId = 2131297849
                ViewLookup.findChildView(2131297849, view) as LottieAnimationView? ?: return@run
                missingId = 2131297992
                ViewLookup.findChildView(2131297992, view) as TextView? ?: return@run
                missingId = 2131298025
                val fifthTextView = ViewLookup.findChildView(2131298025, view) as TextView? ?: return@run
                missingId = 2131298033
                ViewLookup.findChildView(2131298033, view) as TextView? ?: return@run
                missingId = 2131298034
                ViewLookup.findChildView(2131298034, view) as TextView? ?: return@run
                missingId = 2131298035
                ViewLookup.findChildView(2131298035, view) as TextView? ?: return@run
                missingId = 2131298038
                ViewLookup.findChildView(2131298038, view) as TextView? ?: return@run
                missingId = 2131298039
                val sixthTextView = ViewLookup.findChildView(2131298039, view) as TextView? ?: return@run
                missingId = 2131298040
                val seventhTextView = ViewLookup.findChildView(2131298040, view) as TextView? ?: return@run
                missingId = 2131298052
                ViewLookup.findChildView(2131298052, view) as TextView? ?: return@run
                missingId = 2131298053
                val eighthTextView = ViewLookup.findChildView(2131298053, view) as TextView? ?: return@run
                missingId = 2131298054
                val ninthTextView = ViewLookup.findChildView(2131298054, view) as TextView? ?: return@run
                // Only the kept views go to the binding, in lookup order. The cast requires the
                // inflated root to be a ConstraintLayout.
                return PremiumV3Offer50Binding(view as ConstraintLayout, firstTextView, plainView, imageView, secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView, seventhTextView, eighthTextView, ninthTextView)
            }
            // Reached only when a lookup returned null. getResourceName turns the id into its
            // resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else if (caseIndex == 1) {
            // Skipped when the fragment is not attached to an activity.
            if (fragment.activity != null) {
                fragment.mainActivity?.logAnalyticsEvent("close_premium", true)
                val navController = a_2.j(fragment)
                val destination = navController.g()
                // Acts only when a current destination exists and its h equals this id.
                if (destination != null && destination.h == 2131297714) {
                    navController.m()
                }
            }
        } else if (caseIndex == 2) {
            (fragment.mainActivity)?.logAnalyticsEvent("privacy_policy_click", true)
            // Skipped when the fragment has no context.
            fragment.context?.let { privacyPolicyUrl(it) }
        } else if (caseIndex == 3) {
            val context = fragment.binding.root.context
            // Each call wraps the context in a new holder.
            return AppContextHolder(context)
        } else if (caseIndex == 4) {
            // requireActivity throws IllegalStateException when the fragment is detached. Cases 4
            // to 6 supply the activity's store, extras and factory, so view models built from them
            // are scoped to the activity.
            val viewModelStore = fragment.requireActivity().viewModelStore
            return viewModelStore
        } else if (caseIndex == 5) {
            val defaultViewModelCreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
            return defaultViewModelCreationExtras
        } else {
            // Any index other than 0 to 5 ends up here.
            val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
            return defaultViewModelProviderFactory
        }

        // Cases 1 and 2 fall through to return Unit.
        return Unit
    }
}
