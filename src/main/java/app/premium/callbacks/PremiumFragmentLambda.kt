/*
 * Supplies values for the premium screen, with an arity fixed at construction selecting which one.
 * Arity 0 inflates the premium layout and checks, in a fixed order, that each required child view
 * exists and, where cast, has the expected widget type. It then returns a PremiumV2Binding built
 * from the root; the first missing view ends the chain and its resource name is reported. Arities
 * 1 and 2 log distinct analytics events, call navigateAhead and return Unit. Any other arity wraps
 * the context of the fragment's current binding root in a new AppContextHolder.
 */
package app.premium.callbacks

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import prefs.AppContextHolder
import bindings.IncludedItemBinding
import com.gardevex.aiphotoenhancer.ui.fragments.premium.PremiumV2Fragment
import app.databinding.PremiumV2Binding
import kotlin.jvm.functions.Function0
import views.ViewFinder

class PremiumFragmentLambda(val fragment: PremiumV2Fragment, val arity: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when (arity) {
            0 -> {
                // The layout is inflated with a null parent and attachToRoot false, so the view
                // gets no layout params from a container and is not added to any hierarchy here.
                val view = fragment.layoutInflater.inflate(2131493137, null, false)
                // Id of the child view being looked up, reported if it is missing
                var id = 2131296274
                // Each lookup sets id before searching, so when a lookup returns null, id holds
                // exactly the missing view. For example, if 2131296426 is absent, the chain stops
                // with id still 2131296426 and that resource name is thrown.
                if ((ViewFinder.findChildViewById(2131296274, view) as ImageView?) != null) {
                    id = 2131296426
                    // A casting lookup like this one fails with ClassCastException, not the
                    // missing-view message, when the child exists but is a different widget type.
                    val premiumAskPhTitle = ViewFinder.findChildViewById(2131296426, view) as TextView?
                    if (premiumAskPhTitle != null) {
                        id = 2131296427
                        val premiumFlowListing = ViewFinder.findChildViewById(2131296427, view) as TextView?
                        if (premiumFlowListing != null) {
                            id = 2131296641
                            val premiumFlowSubTitle = ViewFinder.findChildViewById(2131296641, view) as LinearLayout?
                            if (premiumFlowSubTitle != null) {
                                id = 2131296642
                                val premiumV2Back = ViewFinder.findChildViewById(2131296642, view) as TextView?
                                if (premiumV2Back != null) {
                                    id = 2131296649
                                    val premiumV2Free =
                                        ViewFinder.findChildViewById(2131296649, view) as ImageView?
                                    if (premiumV2Free != null) {
                                        id = 2131296782
                                        if ((ViewFinder.findChildViewById(2131296782, view) as TextView?) != null) {
                                            id = 2131296862
                                            val premiumV2Image = ViewFinder.findChildViewById(2131296862, view) as ConstraintLayout?
                                            if (premiumV2Image != null) {
                                                id = 2131296863
                                                val premiumV2PackageCard = ViewFinder.findChildViewById(2131296863, view) as CardView?
                                                if (premiumV2PackageCard != null) {
                                                    id = 2131296864
                                                    // This lookup and the next several have no cast, so
                                                    // any View type passes as long as the id is present.
                                                    val premiumV2Slide = ViewFinder.findChildViewById(2131296864, view)
                                                    if (premiumV2Slide != null) {
                                                        id = 2131297224
                                                        val premiumV2Start = ViewFinder.findChildViewById(2131297224, view)
                                                        if (premiumV2Start != null) {
                                                            // Each included row is passed to
                                                            // IncludedItemBinding.bind as soon as it is found,
                                                            // before the next lookup; seven rows, 2131297224
                                                            // through 2131297230, are handled this way.
                                                            val bind = IncludedItemBinding.bind(premiumV2Start)
                                                            id = 2131297225
                                                            val premiumV2Time = ViewFinder.findChildViewById(2131297225, view)
                                                            if (premiumV2Time != null) {
                                                                val bind2 = IncludedItemBinding.bind(premiumV2Time)
                                                                id = 2131297226
                                                                val premiumV2Watermark = ViewFinder.findChildViewById(2131297226, view)
                                                                if (premiumV2Watermark != null) {
                                                                    val bind3 = IncludedItemBinding.bind(premiumV2Watermark)
                                                                    id = 2131297227
                                                                    val premiumV2Resolution = ViewFinder.findChildViewById(2131297227, view)
                                                                    if (premiumV2Resolution != null) {
                                                                        val bind4 = IncludedItemBinding.bind(premiumV2Resolution)
                                                                        id = 2131297228
                                                                        val premiumV2Photo = ViewFinder.findChildViewById(2131297228, view)
                                                                        if (premiumV2Photo != null) {
                                                                            val bind5 = IncludedItemBinding.bind(premiumV2Photo)
                                                                            id = 2131297229
                                                                            val premiumV2Premium = ViewFinder.findChildViewById(2131297229, view)
                                                                            if (premiumV2Premium != null) {
                                                                                val bind6 = IncludedItemBinding.bind(premiumV2Premium)
                                                                                id = 2131297230
                                                                                val premiumV2Chinese = ViewFinder.findChildViewById(2131297230, view)
                                                                                if (premiumV2Chinese != null) {
                                                                                    val bind7 = IncludedItemBinding.bind(premiumV2Chinese)
                                                                                    // After the seven included rows, the remaining
                                                                                    // checks are all casting lookups: four TextView and
                                                                                    // one ImageView.
                                                                                    id = 2131297301
                                                                                    val premiumV2Terms = ViewFinder.findChildViewById(2131297301, view) as TextView?
                                                                                    if (premiumV2Terms != null) {
                                                                                        id = 2131297339
                                                                                        if ((ViewFinder.findChildViewById(2131297339, view) as ImageView?) != null) {
                                                                                            id = 2131297708
                                                                                            if ((ViewFinder.findChildViewById(2131297708, view) as TextView?) != null) {
                                                                                                id = 2131297729
                                                                                                val premiumV2Week = ViewFinder.findChildViewById(2131297729, view) as TextView?
                                                                                                if (premiumV2Week != null) {
                                                                                                    id = 2131297992
                                                                                                    // This is the last id in the chain; control reaches
                                                                                                    // the root cast below only when every earlier check
                                                                                                    // has succeeded.
                                                                                                    if ((ViewFinder.findChildViewById(2131297992, view) as TextView?) != null) {
                                                                                                        // The inflated root itself must be a
                                                                                                        // ConstraintLayout; any other root type throws
                                                                                                        // ClassCastException instead of the missing-view
                                                                                                        // message.
                                                                                                        val root = view as ConstraintLayout
                                                                                                        // bind receives only the root, and the return type
                                                                                                        // is Any, so the caller must cast the result back to
                                                                                                        // PremiumV2Binding.
                                                                                                        return PremiumV2Binding.bind(root)
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached from any failed lookup; getResourceName turns the id into its resource
                // name and throws Resources.NotFoundException itself if the id is unknown.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            1 -> {
                // If mainActivity1 is null the event is skipped, but navigation still happens.
                fragment.mainActivity1?.logAnalyticsEvent("close_premium", true)
                // PremiumV2Fragment's companion object is the receiver here, so navigateAhead is
                // resolved in that scope and applied to this fragment.
                with(PremiumV2Fragment) { fragment.navigateAhead() }
                return Unit
            }
            2 -> {
                // This branch differs from arity 1 only in the event name logged before the same
                // navigateAhead call.
                fragment.mainActivity1?.logAnalyticsEvent(
                    "try_limited_clicked_weekly",
                    true
                )
                with(PremiumV2Fragment) { fragment.navigateAhead() }
                // Arities 1 and 2 return Unit. The fallback below, taken by any arity other than
                // 0, 1 and 2, reads binding.root.context on every call, so the fragment's binding
                // must exist by then.
                return Unit
            }
            else -> return AppContextHolder(
                fragment.binding.root.context
            )
        }
    }
}
