/*
 * Performs one of six actions on a ShareFragment, chosen by caseId: 0 and 4 inflate the share or
 * zoom layout and build its binding by hand, 1 goes back, 2 returns to the home screen after
 * logging analytics, 3 creates a dialog, and any other value dismisses the fragment's dialog. The
 * result type is Any?, so callers cast it to the binding or Dialog they asked for; the navigation
 * cases return Unit.
 */
package app.share.ui

import android.app.Dialog
import android.support.v4.media.session.a_2
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.databinding.NativeContainerBinding
import app.databinding.ShareBinding
import app.databinding.ZoomImageBinding
import com.google.android.material.card.MaterialCardView
import com.jsibbold.zoomage.ZoomageView
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.share.ShareFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ShareScreenLambda(
    val fragment: ShareFragment,
    val caseId: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                // Inflated with no parent and not attached, so the layout's root params are not
                // applied and the caller must place the view itself.
                val rootView: View = fragment.layoutInflater.inflate(R.layout.share, null, false)
                // Binds the share layout by hand; on a missing view, missingId names the first one not found.
                var missingId = 2131296607
                // A single-pass block: any failed lookup breaks out to the throw below with
                // missingId still set to that view's id, while reaching the end returns the
                // binding. A view that is present but of another type makes the cast throw
                // ClassCastException instead.
                bind@ do {
                    val imageView = rootView.findViewById<android.view.View>(missingId) as ImageView? ?: break@bind
                    missingId = 2131296685
                    val linearLayout = rootView.findViewById<android.view.View>(missingId) as LinearLayout? ?: break@bind
                    missingId = 2131296686
                    val secondLinearLayout = rootView.findViewById<android.view.View>(missingId) as LinearLayout? ?: break@bind
                    missingId = 2131296866
                    val textView = rootView.findViewById<android.view.View>(missingId) as TextView? ?: break@bind
                    missingId = 2131296867
                    // Lookups whose result is not kept still have to succeed for a binding to be
                    // returned.
                    rootView.findViewById<android.view.View>(missingId) as TextView? ?: break@bind
                    missingId = 2131296902
                    rootView.findViewById<android.view.View>(missingId) as Guideline? ?: break@bind
                    missingId = 2131296994
                    rootView.findViewById<android.view.View>(missingId) as LinearLayout? ?: break@bind
                    missingId = 2131297259
                    val secondImageView = rootView.findViewById<android.view.View>(missingId) as ImageView? ?: break@bind
                    missingId = 2131297269
                    val imageFilterView = rootView.findViewById<android.view.View>(missingId) as ImageFilterView? ?: break@bind
                    missingId = 2131297252
                    rootView.findViewById<android.view.View>(missingId) as ImageView? ?: break@bind
                    missingId = 2131297279
                    rootView.findViewById<android.view.View>(missingId) as TextView? ?: break@bind
                    missingId = 2131297254
                    val thirdImageView = rootView.findViewById<android.view.View>(missingId) as ImageView? ?: break@bind
                    missingId = 2131297601
                    val includedView = rootView.findViewById<android.view.View>(missingId) ?: break@bind
                    // The included container is bound through its own binding class and passed to
                    // ShareBinding as that binding.
                    val includedBinding = NativeContainerBinding.bind(includedView)
                    missingId = 2131297663
                    val constraintLayout = rootView.findViewById<android.view.View>(missingId) as ConstraintLayout? ?: break@bind
                    missingId = 2131297664
                    rootView.findViewById<android.view.View>(missingId) as ImageView? ?: break@bind
                    missingId = 2131297665
                    rootView.findViewById<android.view.View>(missingId) as TextView? ?: break@bind
                    missingId = 2131297741
                    rootView.findViewById<android.view.View>(missingId) as ProgressBar? ?: break@bind
                    missingId = 2131297813
                    rootView.findViewById<android.view.View>(missingId) as ConstraintLayout? ?: break@bind
                    missingId = 2131297814
                    rootView.findViewById<android.view.View>(missingId) as MaterialCardView? ?: break@bind
                    missingId = 2131297845
                    rootView.findViewById<android.view.View>(missingId) as LinearLayout? ?: break@bind
                    missingId = 2131297846
                    rootView.findViewById<android.view.View>(missingId) as TextView? ?: break@bind
                    missingId = 2131298057
                    val secondTextView = rootView.findViewById<android.view.View>(missingId) as TextView? ?: break@bind
                    missingId = 2131298019
                    val thirdTextView = rootView.findViewById<android.view.View>(missingId) as TextView? ?: break@bind
                    // The root itself must be a ConstraintLayout; the constructor takes only the
                    // kept views, in this order.
                    return ShareBinding(
                        rootView as ConstraintLayout,
                        imageView,
                        linearLayout,
                        secondLinearLayout,
                        textView,
                        secondImageView,
                        imageFilterView,
                        thirdImageView,
                        includedBinding,
                        constraintLayout,
                        secondTextView,
                        thirdTextView
                    )
                } while (false)
                // Reached only from a break; getResourceName turns the id into its resource name
                // for the message.
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            }
            1 -> {
                // Going back is done by ShareFragment.navigateBack; the result is always Unit.
                ShareFragment.navigateBack(fragment)
                return Unit
            }
            2 -> {
                // Recorded before the destination check, so it is logged even when the call then
                // does nothing.
                fragment.recordScreenEvent("going_back_till_home_from_share")
                val navController = a_2.j(fragment)
                // A missing current destination becomes -1, which cannot match the share screen
                // and so takes the early return. A repeated call after leaving the share screen
                // therefore neither logs nor navigates.
                val currentDestinationId = navController.currentDestination?.id ?: -1
                if (currentDestinationId != R.id.shareFragment) return Unit
                fragment.mainActivity?.logAnalyticsEvent("home_icon_from_share_scn", true)
                // With no mainActivity the analytics events are skipped, but the back stack is
                // still popped. isAdsDisabled decides which of two completion events is sent.
                fragment.mainActivity?.let { activity ->
                    if (activity.isAdsDisabled) {
                        activity.logAnalyticsEvent("done_colorized_image", true)
                    } else {
                        activity.logAnalyticsEvent("done_image_saved", true)
                    }
                }
                // Pops down to the home destination while keeping it on the stack, because
                // inclusive is false.
                a_2.j(fragment).popBackStack(R.id.homeFragment, false)
                return Unit
            }
            // A new Dialog is made on each call from the root view's context; it is not shown
            // here.
            3 -> return Dialog(fragment.binding.root.context)
            4 -> {
                val rootView: View = fragment.layoutInflater.inflate(R.layout.zoom_image, null, false)
                // Binds the zoom layout by hand; on a missing view, missingId names the first one not found.
                var missingId = 2131296602
                bind@ do {
                    // Same scheme as case 0 with four views; only the button, image view and zoom
                    // view are passed on, together with the root.
                    val button = rootView.findViewById<android.view.View>(missingId) as AppCompatButton? ?: break@bind
                    missingId = 2131297259
                    val imageView = rootView.findViewById<android.view.View>(missingId) as ImageView? ?: break@bind
                    missingId = 2131297279
                    rootView.findViewById<android.view.View>(missingId) as TextView? ?: break@bind
                    missingId = 2131298139
                    val zoomageView = rootView.findViewById<android.view.View>(missingId) as ZoomageView? ?: break@bind
                    return ZoomImageBinding(rootView as ConstraintLayout, button, imageView, zoomageView)
                } while (false)
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            }
            else -> {
                // Any caseId other than 0 through 4, negatives included, dismisses the fragment's
                // dialog.
                fragment.dialog.dismiss()
                return Unit
            }
        }
    }
}
