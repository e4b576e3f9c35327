/*
 * Serves several fragment-related results from one function object, choosing the work by a fixed
 * case index. The cases cover going back, going home, a loading dialog, activity ViewModel
 * plumbing, or an inflated bulk share binding. The return type is Any, so each caller must cast
 * the result to the type its case produces. Case 0 inflates the layout and binds its views by ID,
 * and fails at once if any view is missing.
 */
package app.share.inflate

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.databinding.BulkShareBinding
import app.dialog.LoadingDialog
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment

class BulkShareLambda(
    val fragment: FenneTraShareFragment,
    val caseIndex: Int
) : Function0<Any> {
    /**
     * Cases that return nothing yield Unit explicitly, so the when expression still has a value of
     * type Any.
     */
    override fun invoke(): Any = when (caseIndex) {
        1 -> {
            fragment.navigateBack()
            Unit
        }
        2 -> {
            val navController = fragment.findNavController()
            // Acts only while this fragment is the current destination. A repeated tap after
            // navigation has moved on therefore neither pops from a different screen nor logs the
            // event again.
            if (navController.currentDestination?.id == R.id.fenneTraShareFragment) {
                fragment.mainActivity
                    ?.logAnalyticsEvent("home_icon_from_bulk_share_scn", true)
                // Pops back to the home destination and keeps it; for a stack of home, A and
                // share, both A and share are removed.
                navController.popBackStack(R.id.homeFragment, false)
            }
            Unit
        }
        // Uses the context of the fragment's binding root, so this case reads the binding.
        3 -> LoadingDialog(fragment.binding.getRoot().getContext())
        // Cases 4 and 5 and the default branch return the activity's ViewModel store, creation
        // extras and factory, which together scope a ViewModel to the host activity.
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        0 -> {
            // Inflated with no parent and not attached; the root is returned unattached inside the
            // binding.
            val viewValue = fragment.layoutInflater.inflate(R.layout.bulk_share, null, false)
            val viewId = R.id.ivBackBtn
            // Each lookup throws NullPointerException naming the missing resource, and the cast
            // throws ClassCastException if the view has another type.
            val ivBackIcon = (viewValue.findViewById<android.view.View>(viewId)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId)}")) as ImageView
            val viewId2 = R.id.clRow1
            val clRow1 = (viewValue.findViewById<android.view.View>(viewId2)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId2)}")) as LinearLayout
            val viewId3 = R.id.clTopApp
            val clTopApp = (viewValue.findViewById<android.view.View>(viewId3)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId3)}")) as LinearLayout
            val viewId4 = R.id.ivMainMenu
            val ivMainMenu = (viewValue.findViewById<android.view.View>(viewId4)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId4)}")) as ImageView
            // Some views are only checked for presence and are not kept in the binding.
            viewValue.findViewById<android.view.View>(R.id.ivShareIcon)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(R.id.ivShareIcon)}")
            val viewId6 = R.id.ivTopApp
            val ivTopApp = (viewValue.findViewById<android.view.View>(viewId6)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId6)}")) as ImageView
            val viewId7 = R.id.tvOtherApp
            val tvOtherApp = (viewValue.findViewById<android.view.View>(viewId7)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId7)}")) as TextView
            viewValue.findViewById<android.view.View>(R.id.llOtherApp)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(R.id.llOtherApp)}")
            viewValue.findViewById<android.view.View>(R.id.tvDescTitle)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(R.id.tvDescTitle)}")
            viewValue.findViewById<android.view.View>(R.id.tvDescSubTitle)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(R.id.tvDescSubTitle)}")
            val viewId11 = R.id.tvTopApp
            val tvTopApp = (viewValue.findViewById<android.view.View>(viewId11)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId11)}")) as TextView
            val viewId12 = R.id.toolbarLayout
            // The toolbar is passed on as a ViewStub; nothing here inflates it.
            val toolbarStub = (viewValue.findViewById<android.view.View>(viewId12)
                ?: throw NullPointerException("Missing required view with ID: ${viewValue.getResources().getResourceName(viewId12)}")) as ViewStub
            // The root must be a ConstraintLayout, otherwise this cast throws.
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
