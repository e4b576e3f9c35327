package app.share.inflate

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.databinding.BulkShareBinding
import app.dialogs.LoadingDialog
import app.views.ViewFinder
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment

/**
 * Dispatches on caseIndex and returns a value whose type depends on the branch: Unit, a dialog, a
 * view binding or a ViewModel store, extras or factory.
 */
class BulkShareLambda(
    val fragment: FenneTraShareFragment,
    val caseIndex: Int
) : Function0<Any> {
    override fun invoke(): Any = when (caseIndex) {
        1 -> {
            fragment.navigateBack()
            Unit
        }
        2 -> {
            val navController = fragment.findNavController()
            // Pops only while the share screen is still current, so a repeated tap after
            // navigation has begun does not pop a second time.
            if (navController.currentDestination?.id == R.id.fenneTraShareFragment) {
                fragment.mainActivity
                    ?.logAnalyticsEvent("home_icon_from_bulk_share_scn", true)
                // false keeps mainMenuFragment on the stack and removes everything above it.
                navController.popBackStack(R.id.mainMenuFragment, false)
            }
            Unit
        }
        3 -> LoadingDialog(fragment.binding.getRoot().getContext())
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        0 -> {
            // Inflated with no parent and not attached; the caller is responsible for attaching
            // the root.
            val viewValue = fragment.layoutInflater.inflate(R.layout.bulk_share, null, false)
            val viewId = R.id.ivBackBtn
            // Every lookup below throws with the resource name if the view is absent, so a layout
            // missing any of these ids fails here rather than later.
            val ivBackIcon = (ViewFinder.findChildViewById(viewId, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId)}")) as ImageView
            val viewId2 = R.id.clRow1
            val clRow1 = (ViewFinder.findChildViewById(viewId2, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId2)}")) as LinearLayout
            val viewId3 = R.id.clTopApp
            val clTopApp = (ViewFinder.findChildViewById(viewId3, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId3)}")) as LinearLayout
            val viewId4 = R.id.ivMainMenu
            val ivMainMenu = (ViewFinder.findChildViewById(viewId4, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId4)}")) as ImageView
            // ivShareIcon, llOtherApp, tvDescTitle and tvDescSubTitle are required to exist but
            // are not kept in the binding.
            ViewFinder.findChildViewById(R.id.ivShareIcon, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(R.id.ivShareIcon)}")
            val viewId6 = R.id.ivTopApp
            val ivTopApp = (ViewFinder.findChildViewById(viewId6, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId6)}")) as ImageView
            val viewId7 = R.id.tvOtherApp
            val tvOtherApp = (ViewFinder.findChildViewById(viewId7, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId7)}")) as TextView
            ViewFinder.findChildViewById(R.id.llOtherApp, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(R.id.llOtherApp)}")
            ViewFinder.findChildViewById(R.id.tvDescTitle, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(R.id.tvDescTitle)}")
            ViewFinder.findChildViewById(R.id.tvDescSubTitle, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(R.id.tvDescSubTitle)}")
            val viewId11 = R.id.tvTopApp
            val tvTopApp = (ViewFinder.findChildViewById(viewId11, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId11)}")) as TextView
            val viewId12 = R.id.toolbarLayout
            val toolbarStub = (ViewFinder.findChildViewById(viewId12, viewValue)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId12)}")) as ViewStub
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            BulkShareBinding(
                viewValue as ConstraintLayout,
                ivBackIcon,
                clRow1,
                clTopApp,
                ivMainMenu,
                ivTopApp,
                tvOtherApp,
                tvTopApp,
                toolbarStub
            )
        }
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
