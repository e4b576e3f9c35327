/*
 * Runs one of several actions for the save screen's fragment, picked by `kind` and dispatched in
 * `invoke`. Kinds 0 and 5 inflate a layout and check each required child by ID, throwing
 * `NullPointerException` with the name of the first one absent. Kind 5 fills the fragment's
 * `progressDialog` with a delete confirmation whose buttons run new instances of this class with
 * kinds 1 and 2. Those two kinds log analytics and dismiss that same `progressDialog`, and kind 2
 * also starts deleting the current creation. The other kinds return a new `Dialog`, an
 * `AppContextHolder` or the fragment, or return `Unit` after `handleBack`.
 */
package app.syvefen

import android.app.Dialog
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.prefs.AppContextHolder
import ads.AdManager
import app.ui.util.DebouncedClickListener
import com.google.android.material.card.MaterialCardView
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen
import app.databinding.FragmentSavedBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.databinding.SavedHeaderBinding
import app.databinding.WatermarkBinding

/**
 * Holds no state beyond `fragment` and `kind`, so an instance always runs the same branch; kind 5
 * creates a separate instance for each of its two buttons.
 */
class SyveFenAction(val fragment: FragmentSyveFen, val kind: Int) : () -> Any? {
    /**
     * The result depends on kind: a `FragmentSavedBinding` for 0, a `Dialog` for 3, an
     * `AppContextHolder` for 6, the fragment for any unlisted kind, and `Unit` otherwise; callers
     * cast to what their kind yields.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Inflates the saved preview layout and binds its child views
                val view = fragment.layoutInflater.inflate(2131493150, null, false)
                // `missingId` is set to each ID just before that ID is looked up, so the first
                // null result falls through to the throw with `missingId` naming that view; if the
                // first two lookups succeed and the third fails, the message names the third ID.
                var missingId = 2131296599
                val btnDelete = view.findViewById<android.view.View>(2131296599)
                if (btnDelete != null) {
                    missingId = 2131296619
                    val secondView = view.findViewById<android.view.View>(2131296619)
                    if (secondView != null) {
                        missingId = 2131296728
                        // This view must exist, but it is neither kept nor passed to
                        // `FragmentSavedBinding`.
                        if ((view.findViewById<android.view.View>(2131296728) as ConstraintLayout?) != null) {
                            missingId = 2131296799
                            val thirdView = view.findViewById<android.view.View>(2131296799)
                            if (thirdView != null) {
                                missingId = 2131296974
                                // The casts are nullable, so an absent view gives null and takes
                                // the throw path, while a view of another class raises
                                // `ClassCastException`.
                                val ifvThumbnail = view.findViewById<android.view.View>(2131296974) as ImageFilterView?
                                if (ifvThumbnail != null) {
                                    missingId = 2131296975
                                    val ifvThumbnail2 = view.findViewById<android.view.View>(2131296975) as ImageFilterView?
                                    if (ifvThumbnail2 != null) {
                                        missingId = 2131296976
                                        val ifvThumbnail3 = view.findViewById<android.view.View>(2131296976) as ImageFilterView?
                                        if (ifvThumbnail3 != null) {
                                            missingId = 2131296995
                                            val firstImage = view.findViewById<android.view.View>(2131296995) as ImageView?
                                            if (firstImage != null) {
                                                missingId = 2131296996
                                                val secondImage = view.findViewById<android.view.View>(2131296996) as ImageView?
                                                if (secondImage != null) {
                                                    missingId = 2131297001
                                                    if ((view.findViewById<android.view.View>(2131297001) as ImageView?) != null) {
                                                        missingId = 2131297002
                                                        val thirdImage = view.findViewById<android.view.View>(2131297002) as ImageView?
                                                        if (thirdImage != null) {
                                                            missingId = 2131297336
                                                            if ((view.findViewById<android.view.View>(2131297336) as ConstraintLayout?) != null) {
                                                                missingId = 2131297783
                                                                val contentLayout = view.findViewById<android.view.View>(2131297783) as ConstraintLayout?
                                                                if (contentLayout != null) {
                                                                    missingId = 2131297998
                                                                    val includeView = view.findViewById<android.view.View>(2131297998)
                                                                    if (includeView != null) {
                                                                        // The included header gets its own binding built
                                                                        // from the found view, so `SavedHeaderBinding`
                                                                        // resolves its children.
                                                                        val includeBinding = SavedHeaderBinding.bind(includeView)
                                                                        missingId = 2131298029
                                                                        if ((view.findViewById<android.view.View>(2131298029) as TextView?) != null) {
                                                                            missingId = 2131298056
                                                                            val textView = view.findViewById<android.view.View>(2131298056) as TextView?
                                                                            if (textView != null) {
                                                                                missingId = 2131298124
                                                                                val secondIncludeView = view.findViewById<android.view.View>(2131298124)
                                                                                if (secondIncludeView != null) {
                                                                                    val secondIncludeBinding = WatermarkBinding.bind(secondIncludeView)
                                                                                    // The inflated root itself must be a
                                                                                    // `ConstraintLayout`; any other root class throws
                                                                                    // `ClassCastException`.
                                                                                    val rootLayout = view as ConstraintLayout
                                                                                    // The argument order must match
                                                                                    // `FragmentSavedBinding`'s constructor; views
                                                                                    // checked only for presence are left out.
                                                                                    return FragmentSavedBinding(rootLayout, btnDelete, secondView, thirdView,
                                                                                            ifvThumbnail, ifvThumbnail2, ifvThumbnail3, firstImage, secondImage,
                                                                                            thirdImage, contentLayout, includeBinding, textView, secondIncludeBinding)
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
                // Reached only when a lookup above returned null; the ID is turned into its
                // resource name so the message is readable.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                // Each event is recorded three ways: a `Log.d` line, `fragment.logEvent`, and,
                // when an activity is attached, `MainActivity.logAnalyticsEvent` under a second
                // name.
                Log.d("Analytics", "canceled_delete_dialog")
                fragment.logEvent("canceled_delete_dialog")
                Log.d("Analytics", "delete_cancel")
                // `activity` is null when the fragment is detached, and then the activity event is
                // skipped; a host other than `MainActivity` throws `ClassCastException`.
                val activity = fragment.activity
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent("delete_cancel", true)
                }
                // Cancelling only closes the `progressDialog` that kind 5 filled with the
                // confirmation layout; no data changes.
                fragment.progressDialog.dismiss()
                return Unit
            }
            2 -> {
                Log.d("Analytics", "delete_image_confirmed")
                fragment.logEvent("delete_image_confirmed")
                Log.d("Analytics", "delete_done")
                val activity = fragment.activity
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent("delete_done", true)
                }
                // Deletion runs only when context, selectedFeature and creationId are all
                // non-null; otherwise the dialog is just dismissed below. Codes are the preview
                // screen's: 1 enhancement, 2 colorize, 3 face swap, 4 background removal.
                val context = fragment.context
                // The context captured here is used by the IO coroutine below after this method
                // has returned.
                if (context != null) {
                    val selectedFeature = fragment.selectedFeature
                    if (selectedFeature != null) {
                        val creationId = fragment.creationId
                        if (creationId != null) {
                            // `selectedFeature` is converted with `toInt` before matching; a value
                            // of 3, for example, launches `DeleteGalbeRioCreation` with the
                            // `creationId` read above.
                            when (selectedFeature.toInt()) {
                                1 -> {
                                    // The delete is launched on `Dispatchers.IO` in the fragment's
                                    // `lifecycleScope` and is not awaited: the dialog is closed
                                    // and `navigateBack` runs as soon as `launch` returns.
                                    fragment.lifecycleScope.launch(Dispatchers.IO, block = { DeleteEnhanceCreation.deleteEnhanceCreation(context, creationId) })
                                    // This dismiss is guarded by `isShowing`, and the unguarded
                                    // dismiss after the `when` still runs afterwards.
                                    if (fragment.progressDialog.isShowing) {
                                        fragment.progressDialog.dismiss()
                                    }
                                    fragment.navigateBack()
                                }
                                2 -> {
                                    fragment.lifecycleScope.launch(Dispatchers.IO, block = { DeleteColorizeCreation.deleteColorizeCreation(context, creationId) })
                                    if (fragment.progressDialog.isShowing) {
                                        fragment.progressDialog.dismiss()
                                    }
                                    fragment.navigateBack()
                                }
                                3 -> {
                                    fragment.lifecycleScope.launch(Dispatchers.IO, block = { DeleteGalbeRioCreation.deleteGalbeRioCreation(context, creationId) })
                                    if (fragment.progressDialog.isShowing) {
                                        fragment.progressDialog.dismiss()
                                    }
                                    fragment.navigateBack()
                                }
                                4 -> {
                                    fragment.lifecycleScope.launch(Dispatchers.IO, block = { DeleteTalneDorCreation.deleteTalneDorCreation(context, creationId) })
                                    if (fragment.progressDialog.isShowing) {
                                        fragment.progressDialog.dismiss()
                                    }
                                    fragment.navigateBack()
                                }
                                else -> Log.d("FragmentSyveFen", "btnDelete: Wrong Selection of feature")
                            }
                        }
                    }
                }
                // `dismiss` is called on every path through this branch, including when `context`,
                // `selectedFeature` or `creationId` is null.
                fragment.progressDialog.dismiss()
                return Unit
            }
            // Each call creates a new `Dialog` on the context of the fragment's root view; this
            // branch does not show it.
            3 -> return Dialog(fragment.binding.root.context)
            4 -> {
                fragment.handleBack()
                return Unit
            }
            5 -> {
                // The events are logged before the dialog is built, so they are recorded even if a
                // required view is absent and the branch throws.
                Log.d("Analytics", "delete_image_pressed")
                fragment.logEvent("delete_image_pressed")
                Log.d("Analytics", "delete_image")
                val activity = fragment.activity
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent("delete_image", true)
                }
                // Inflated with `fragment.binding.root` as parent and `attachToRoot` false, so the
                // root's layout params apply but the view is not added to it.
                val view = fragment.layoutInflater.inflate(2131493090, fragment.binding.root, false)
                // Same lookup pattern as kind 0: `missingId` names the next ID so the throw
                // reports the first absent view; only the two buttons are kept.
                var missingId = 2131296595
                val btnCancel = view.findViewById<android.view.View>(2131296595) as AppCompatButton?
                if (btnCancel != null) {
                    missingId = 2131296599
                    val btnDelete = view.findViewById<android.view.View>(2131296599) as AppCompatButton?
                    if (btnDelete != null) {
                        missingId = 2131296776
                        if ((view.findViewById<android.view.View>(2131296776) as MaterialCardView?) != null) {
                            missingId = 2131297946
                            if ((view.findViewById<android.view.View>(2131297946) as TextView?) != null) {
                                missingId = 2131298055
                                if ((view.findViewById<android.view.View>(2131298055) as TextView?) != null) {
                                    val rootLayout = view as ConstraintLayout
                                    AdManager(4)
                                    // The fragment's single `progressDialog` serves as the
                                    // confirmation dialog, which is why kinds 1 and 2 dismiss
                                    // `fragment.progressDialog`.
                                    fragment.progressDialog.setContentView(rootLayout)
                                    // Each click builds a fresh `SyveFenAction` for the same
                                    // fragment and runs it, through a `DebouncedClickListener`
                                    // created with 600L.
                                    btnCancel.setOnClickListener(DebouncedClickListener(600L) { SyveFenAction(fragment, 1).invoke() })
                                    btnDelete.setOnClickListener(DebouncedClickListener(600L) { SyveFenAction(fragment, 2).invoke() })
                                    // The window is sized before `show`: -1 is `MATCH_PARENT`
                                    // width and -2 is `WRAP_CONTENT` height. `getWindow` can
                                    // return null, so each use is guarded.
                                    val window = fragment.progressDialog.getWindow()
                                    if (window != null) {
                                        window.setLayout(-1, -2)
                                    }
                                    val window2 = fragment.progressDialog.getWindow()
                                    if (window2 != null) {
                                        // `ColorDrawable(0)` is fully transparent, so only the
                                        // inflated layout draws a visible background.
                                        window2.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))
                                    }
                                    fragment.progressDialog.show()
                                    return Unit
                                }
                            }
                        }
                    }
                }
                // Reached when any required view of the confirmation layout is absent, so the
                // dialog is not shown.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            6 -> {
                val context = fragment.binding.root.context
                // A new `AppContextHolder` is created around the root view's context on each call.
                return AppContextHolder(context)
            }
            else -> return fragment
        }
    }
}
