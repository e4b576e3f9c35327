/*
 * Builds one of three objects, chosen by kind: 0 gives a BannerAdHolder, 1 inflates a layout and
 * wraps its child views in a MainActivityBinding, and any other value gives a MainViewModel. Each
 * instance is a no-argument function, so it can serve as the initializer of a lazy delegate. The
 * result is cast to T without a check, so if kind does not match the declared T, the
 * ClassCastException appears where the value is used rather than here.
 */
package app.main

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.ads3.BannerAdHolder
import app.databinding.MainActivityBinding
import app.photo.handlers.MainViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import views.ViewFinder

/**
 * Initializers for the lazy delegates in MainActivity.
 */
class MainLazyInit<T : Any>(
    private val activity: MainActivity,
    private val kind: Int
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (kind) {
            0 -> BannerAdHolder(activity) as T
            1 -> {
                // The layout is inflated with no parent, so its root is a detached tree that the
                // binding then owns.
                val view: View = activity.layoutInflater.inflate(2131492892, null, false)
                // Id of the view that is checked next; reported if it is missing
                var missingId = 2131296398
                // Each lookup first stores its id in missingId, so the exception names the first
                // view that is absent.
                val bannerContainer = ViewFinder.findChildView(2131296398, view) as FrameLayout?
                if (bannerContainer != null) {
                    missingId = 2131296564
                    val bottomNavigation = ViewFinder.findChildView(2131296564, view) as BottomNavigationView?
                    if (bottomNavigation != null) {
                        // This cast assumes the layout root is a ConstraintLayout; any other root
                        // throws ClassCastException instead of the missing-view error.
                        val root = view as ConstraintLayout
                        missingId = 2131297613
                        // This view only has to be present; it is not passed to the binding.
                        if ((ViewFinder.findChildView(2131297613, view) as FragmentContainerView?) != null) {
                            missingId = 2131298089
                            val divider = ViewFinder.findChildView(2131298089, view)
                            if (divider != null) {
                                return MainActivityBinding(root, bannerContainer, bottomNavigation, divider) as T
                            }
                        }
                    }
                }
                // Reached only if any of the four lookups returned null.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> MainViewModel(activity) as T
        }
    }
}
