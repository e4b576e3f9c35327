/*
 * Reacts to one value passed in from elsewhere, choosing among several unrelated screen reactions
 * by the kind fixed at construction, with target holding the object that reaction works on. The
 * reactions cover rate-us analytics, cancelling a crop, wrapping a navigation entry, handling a
 * purchase on offer screens, refreshing saved-creation tabs and resuming a coroutine. Each branch
 * casts both target and value to the types it expects, so pairing a kind with the wrong target or
 * value throws ClassCastException when invoke runs. Offer branches log, persist and pop in that
 * order, and saved-creation branches swap adapter contents before checking whether to request an
 * ad.
 */
package app.share.inflate

import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.StringConcat
import com.canhub.cropper.CropImageActivity
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer30Fragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer50Fragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer70Fragment
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment
import com.gardevex.aiphotoenhancer.ui.fragments.share.ShareFragment
import kotlin.coroutines.Continuation
import app.bitmap.AppContextHolder
import actions.EntryItemAction
import config.AppConfig
import gallery.CreationAdapter
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import app.syvefen.TalneDorTabFragment
import app.syvefen.EnhanceTabFragment
import app.syvefen.GalbeRioTabFragment
import app.syvefen.SavedCreationsFragment
import app.prefs.StringUtils

// One callback class shared by several screens; kind selects which behaviour runs.
class UiCallback(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Returns Unit for every kind except 2, which returns a new EntryItemAction, so a caller that
     * uses the result must know which kind it built.
     */
    override fun invoke(value: Any?): Any? {
        // Any kind not listed, including negatives or values above 10, falls to the else branch
        // and is treated as a ShareFragment.
        when (kind) {
            0 -> {
                // The value is a non-null Boolean from the rating prompt; true means submit and
                // false means the prompt was crossed out.
                val isSubmitClicked = value as Boolean
                val fragment = target as FenneTraShareFragment
                if (isSubmitClicked) {
                    // A null mainActivity skips the log without error because of the safe call.
                    fragment.mainActivity?.logAnalyticsEvent("submit_rate_us_after_save", true)
                } else {
                    fragment.mainActivity?.logAnalyticsEvent("cross_rate_us_after_save", true)
                }
                return Unit
            }
            1 -> {
                // Only the value's type is checked; the callback object itself is not used
                // afterwards.
                value as OnBackPressedCallback
                val cropActivity = target as CropImageActivity
                cropActivity.setResultCancel()
                return Unit
            }
            2 -> {
                val entry = value as NavBackStackEntry
                val store = target as FragmentNavigator
                // Nothing is done with the entry here; the navigator and entry are wrapped, with a
                // fixed first argument of 1, for whoever receives the result.
                return EntryItemAction(
                    1,
                    store,
                    entry
                )
            }
            3 -> {
                val upgraded = value as Boolean
                // A false value does nothing and still returns Unit.
                if (upgraded) {
                    val fragment = target as PremiumV3Offer30Fragment
                    // currentDestination is null when the controller has no destination yet, and
                    // the check below then skips all work.
                    val currentDestination = android.support.v4.media.session.NavExtensions.findNavController(fragment).currentDestination
                    // Only react while the 30% offer screen is still shown
                    if (currentDestination != null && currentDestination.id == 2131297713) {
                        // The four parts are joined in order, so a paywall version of 3 and a last
                        // event of home give buy_s3_30off_home.
                        fragment.mainActivity12?.logAnalyticsEvent(
                            StringConcat.concat(
                                "buy_s",
                                AppConfig.paywallVersion,
                                "_30off_",
                                MainActivity.lastEventName
                            ), true
                        )
                        // close_premium is logged after the purchase event and before the pop,
                        // while the fragment and its activity are still reachable.
                        fragment.mainActivity12?.logAnalyticsEvent("close_premium", true)
                        // A null prefs skips only the flag write; the pop below still runs.
                        fragment.prefs?.let {
                            val editor = StringUtils.editSharedPreferences(
                                it.context,
                                "app_data",
                                0,
                                "getSharedPreferences(...)"
                            )
                            // The flag is stored as the string 1 rather than a Boolean, so code
                            // reading premiumOffer30Shown must read it as a string.
                            editor.putString("premiumOffer30Shown", "1").apply()
                            editor.apply()
                        }
                        // Popping comes last so that logging and the preference write happen while
                        // the fragment is still on the back stack.
                        android.support.v4.media.session.NavExtensions.findNavController(fragment).popBackStack()
                    }
                }
                return Unit
            }
            4 -> {
                val upgraded = value as Boolean
                if (upgraded) {
                    val fragment = target as PremiumV3Offer50Fragment
                    // Unlike kinds 3 and 5, the timer is cleared and timer50 is written before the
                    // destination check, so they change even when the 50% screen is no longer
                    // current.
                    fragment.mainActivity13?.timerEvent?.setValue(false)
                    val editor = StringUtils.editSharedPreferences(
                        fragment.prefs.context,
                        "app_data",
                        0,
                        "getSharedPreferences(...)"
                    )
                    editor.putBoolean("timer50", false).apply()
                    editor.apply()
                    // The 50% screen's destination is checked only after the timer state has been
                    // reset.
                    val currentDestination = android.support.v4.media.session.NavExtensions.findNavController(fragment).currentDestination
                    // Only react while the 50% offer screen is still shown
                    if (currentDestination != null && currentDestination.id == 2131297714) {
                        fragment.mainActivity13?.logAnalyticsEvent(
                            StringConcat.concat(
                                "buy_s",
                                AppConfig.paywallVersion,
                                "_50off_",
                                MainActivity.lastEventName
                            ), true
                        )
                        fragment.mainActivity13?.logAnalyticsEvent("close_premium", true)
                        // Leaves the 50% offer after both events are logged; no shown flag is
                        // written for this offer.
                        android.support.v4.media.session.NavExtensions.findNavController(fragment).popBackStack()
                    }
                }
                return Unit
            }
            5 -> {
                val purchased = value as Boolean
                if (purchased) {
                    val fragment = target as PremiumV3Offer70Fragment
                    val currentDestination = android.support.v4.media.session.NavExtensions.findNavController(fragment).currentDestination
                    // Only react while the 70% offer screen is still shown
                    if (currentDestination != null && currentDestination.id == 2131297715) {
                        fragment.mainActivity14?.logAnalyticsEvent(
                            StringConcat.concat(
                                "buy_s",
                                AppConfig.paywallVersion,
                                "_70off_",
                                MainActivity.lastEventName
                            ), true
                        )
                        fragment.mainActivity14?.logAnalyticsEvent("close_premium", true)
                        // prefsLazy must be an AppContextHolder; any other type throws here, after
                        // both events have already been logged.
                        val editor = StringUtils.editSharedPreferences(
                            (fragment.prefsLazy as AppContextHolder).context,
                            "app_data",
                            0,
                            "getSharedPreferences(...)"
                        )
                        // Marks the 70% offer as shown with the same string form used for the 30%
                        // offer.
                        editor.putString("premiumOffer70Shown", "1").apply()
                        editor.apply()
                        android.support.v4.media.session.NavExtensions.findNavController(fragment).popBackStack()
                    }
                }
                return Unit
            }
            6 -> {
                // The list may be null; null and empty both take the else branch that shows the
                // empty-state views.
                val savedCreations = value as List<Any?>?
                Log.d("SavedFolder2Fragment", "initViews: $savedCreations")
                val fragment = target as SavedCreationsFragment
                if (savedCreations?.isNotEmpty() == true) {
                    // 8 is View.GONE, hiding both empty-state views once there is at least one
                    // creation.
                    fragment.binding.noItemFound.setVisibility(8)
                    fragment.binding.noItemFoundTv.setVisibility(8)
                    Log.i("SavedFolder2Fragment", "initViews: innnnnnnnnn")
                    // The fragment keeps its own reference to the new list, and the adapter's
                    // colorizeItems gets a copy of its contents.
                    fragment.items = savedCreations as List<Any>
                    val adapter = fragment.creationAdapter
                    val items = fragment.items
                    val colorizeItems = adapter.colorizeItems
                    // Clearing before addAll replaces the adapter's contents; without it, each
                    // refresh would append duplicates.
                    colorizeItems.clear()
                    colorizeItems.addAll(items)
                    // Every row is rebound because no per-item change is reported.
                    adapter.notifyDataSetChanged()
                    // An ad is requested only while the tab is visible, sized by the item count,
                    // so five creations call showNativeAd(5); a parent that is not a SavedFragment
                    // skips it.
                    if (fragment.menuVisible) {
                        (fragment.parentFragment as? SavedFragment)?.showNativeAd(fragment.items.size)
                    }
                } else {
                    // 0 is View.VISIBLE; the adapter's list is left as it was, so rows from an
                    // earlier refresh are not cleared.
                    fragment.binding.noItemFound.setVisibility(0)
                    fragment.binding.noItemFoundTv.setVisibility(0)
                }
                return Unit
            }
            7 -> {
                val savedCreations = value as List<Any?>?
                Log.d("SavedFolder3Fragment", "initViews: $savedCreations")
                val fragment = target as GalbeRioTabFragment
                // Same rules as kind 6, but filling the adapter's galbeRioItems list.
                if (savedCreations?.isNotEmpty() == true) {
                    fragment.binding.noItemFound.setVisibility(8)
                    fragment.binding.noItemFoundTv.setVisibility(8)
                    Log.i("SavedFolder3Fragment", "initViews: innnnnnnnnn")
                    // Like kind 6, the fragment's items are replaced by the new list before the
                    // adapter copy is made.
                    fragment.items = savedCreations as List<Any>
                    val adapter = fragment.adapter
                    val items = fragment.items
                    val galbeRioItems = adapter.galbeRioItems
                    galbeRioItems.clear()
                    galbeRioItems.addAll(items)
                    // Rebinds every row of this tab after galbeRioItems is replaced.
                    adapter.notifyDataSetChanged()
                    if (fragment.menuVisible) {
                        (fragment.parentFragment as? SavedFragment)?.showNativeAd(fragment.items.size)
                    }
                } else {
                    fragment.binding.noItemFound.setVisibility(0)
                    fragment.binding.noItemFoundTv.setVisibility(0)
                }
                return Unit
            }
            8 -> {
                val savedCreations = value as List<Any?>?
                Log.d("SavedFolder4Fragment", "initViews: $savedCreations")
                // Kind 8 repeats the kind 6 flow for this tab, with bgRemoveItems as the adapter
                // list.
                val fragment = target as TalneDorTabFragment
                if (savedCreations?.isNotEmpty() == true) {
                    fragment.binding.noItemFound.setVisibility(8)
                    fragment.binding.noItemFoundTv.setVisibility(8)
                    Log.i("SavedFolder4Fragment", "initViews: innnnnnnnnn")
                    fragment.items = savedCreations as List<Any>
                    val adapter = fragment.adapter
                    val items = fragment.items
                    val bgRemoveItems = adapter.bgRemoveItems
                    // Clear then addAll replaces rather than extends the background-removal list.
                    bgRemoveItems.clear()
                    bgRemoveItems.addAll(items)
                    adapter.notifyDataSetChanged()
                    // The ad request uses the new item count, only while this tab is visible.
                    if (fragment.menuVisible) {
                        (fragment.parentFragment as? SavedFragment)?.showNativeAd(fragment.items.size)
                    }
                } else {
                    fragment.binding.noItemFound.setVisibility(0)
                    fragment.binding.noItemFoundTv.setVisibility(0)
                }
                return Unit
            }
            9 -> {
                val savedCreations = value as List<Any?>?
                Log.d("SavedFolderFragment", "initViews: $savedCreations")
                // Kind 9 repeats the same flow for the enhance tab, with an extra log of the items
                // and enhanceItems as the adapter list.
                val fragment = target as EnhanceTabFragment
                if (savedCreations?.isNotEmpty() == true) {
                    fragment.binding.noItemFound.setVisibility(8)
                    fragment.binding.noItemFoundTv.setVisibility(8)
                    Log.i("SavedFolderFragment", "initViews: innnnnnnnnn")
                    fragment.items = savedCreations as List<Any>
                    val adapter = fragment.adapter
                    val items = fragment.items
                    Log.i("Adapter", "setData: $items")
                    val enhanceItems = adapter.enhanceItems
                    enhanceItems.clear()
                    // The adapter list holds the same elements as fragment.items after this copy.
                    enhanceItems.addAll(items)
                    adapter.notifyDataSetChanged()
                    if (fragment.menuVisible) {
                        (fragment.parentFragment as? SavedFragment)?.showNativeAd(fragment.items.size)
                    }
                } else {
                    fragment.binding.noItemFound.setVisibility(0)
                    fragment.binding.noItemFoundTv.setVisibility(0)
                }
                return Unit
            }
            10 -> {
                // Resumes the waiting continuation whatever the completion cause was
                val dispatchEvent = value as Throwable?
                val unit = Unit
                // The continuation always resumes with a successful Unit result, so the suspended
                // caller goes on normally even when value carries a Throwable.
                val result = Result.success(unit)
                (target as Continuation<Unit>).resumeWith(result)
                // Returns the same Unit that was passed to resumeWith.
                return unit
            }
            else -> {
                // The fallback branch repeats the kind 0 rate-us logging, but on a ShareFragment
                // target.
                val isSubmitClicked = value as Boolean
                val fragment = target as ShareFragment
                if (isSubmitClicked) {
                    // A null mainActivity drops the event silently, as in kind 0.
                    fragment.mainActivity?.logAnalyticsEvent("submit_rate_us_after_save", true)
                } else {
                    fragment.mainActivity?.logAnalyticsEvent("cross_rate_us_after_save", true)
                }
                return Unit
            }
        }
    }
}
