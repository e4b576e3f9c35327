/*
 * Packs a deferred action into a no-argument function. Three untyped captures and a branch number
 * are stored at construction, and invoke() casts the captures to the types its branch expects and
 * then runs that branch. Branches 0 and 1 return a certificate chain, which the pinning policy's
 * chain cleaner may clean; every other branch does UI work such as analytics logging, navigation,
 * dialog handling, starting a coroutine or sending feedback, and returns Unit. Each branch number
 * must be paired with captures of the matching types in the matching slots, because a mismatch
 * only shows up as a ClassCastException when invoke() runs. Any branch number outside 0 through 6
 * runs the feedback action.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.navController
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.util.FileUtil
import app.bitmap.ApiResponseCache
import app.bitmap.isPremiumUser
import app.bitmap.logValue
import app.databinding.TagFilterBinding
import app.dialog.LoadingDialog
import app.home.IgnoreBooleanCallback
import app.home.ImportUrisCoroutineAlt
import app.navigation.callbacks.BaseFragment
import app.templates.GalbeRioCoroutine
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer30Fragment
import com.gardevex.aiphotoenhancer.ui.fragments.settings.FeedbackFragment
import coroutine.context.CoroutineDispatchers
import coroutine.context.CoroutineLauncher
import coroutine.flow.ChannelDispatcher
import navigation.NavBackStackEntry
import navigation.NavControllerState
import navigation.fragment.ItemStore
import java.security.cert.Certificate
import kotlinx.coroutines.CoroutineScope
import java.security.cert.X509Certificate

/** Runs one of several deferred actions, chosen by [branch], on the captured values. */
class UiActionLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val branch: Int
) : () -> Any? {

    /**
     * Builds the branch 3 action; the source list goes into the first slot and the list to trim
     * into the second, which is the reverse of the parameter order.
     */
    constructor(uris: MutableList<Uri>, sourceUris: List<Uri>, fragment: HomeFragment) : this(
        firstCapture = sourceUris,
        secondCapture = uris,
        thirdCapture = fragment,
        branch = 3
    )

    /**
     * Builds the branch 5 action; only the state, navigator and fragment are captured, and the
     * back stack entry argument is not kept.
     */
    constructor(
        entry: NavBackStackEntry,
        state: NavControllerState,
        navigator: ItemStore,
        fragment: Fragment
    ) : this(
        firstCapture = state,
        secondCapture = navigator,
        thirdCapture = fragment,
        branch = 5
    )

    /**
     * Returns the chain for branches 0 and 1 and Unit for the rest; nothing guards against repeat
     * calls, so each call repeats the side effects.
     */
    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                // Falls back to the uncleaned chain when the policy has no cleaner or the cleaner
                // returns null, so the list returned here is never null.
                val cleaner = (firstCapture as PinningPolicy).chainCleaner
                var certificates = secondCapture as List<Certificate>
                if (cleaner != null) {
                    val cleaned = cleaner.clean(thirdCapture as String, certificates)
                    if (cleaned != null) {
                        certificates = cleaned
                    }
                }
                // Every certificate must be an X509Certificate, or this cast throws.
                return certificates.map { it as X509Certificate }
            }

            1 -> {
                // Unlike branch 0, this requires a cleaner (the !! throws without one) and passes
                // only the host part of the server URL; the cleaner's result, null included, is
                // returned unchanged.
                val cleaner = (firstCapture as PinningPolicy).chainCleaner!!
                val certificates = (secondCapture as TlsHandshake).peerCertificates()
                return cleaner.clean((thirdCapture as ServerAddress).url.host, certificates)
            }

            2 -> {
                val activity = firstCapture as FragmentActivity
                val fragment = secondCapture as TalneDorEditFragment
                val context = thirdCapture as Context

                // Analytics events go out only when the host is MainActivity; the snackbar, the
                // coroutine and the dialog check still run for any activity.
                if (activity is MainActivity) {
                    activity.logAnalyticsEvent("bg_remover_image_cancel", true)
                    activity.logAnalyticsEvent("image_bg_remover_dismiss_click", true)
                }

                val view = fragment.getBinding().root
                val msg = context.getString(2131952382)
                BaseFragment.showSnackbar(view, msg)

                val viewModel = fragment.talneDorViewModelLazy.value as androidx.lifecycle.ViewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, GalbeRioCoroutine(2), 3)

                // Check if dialog needs to be closed
                if (fragment.getCropDialog().isShowing) {
                    // The dismiss is skipped once the activity is finishing or destroyed, because
                    // the dialog's window may already be gone.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        fragment.getCropDialog().dismiss()
                    }
                }
                return Unit
            }

            3 -> {
                val fragment = thirdCapture as HomeFragment
                val uris = secondCapture as MutableList<Uri>
                // Caps the import: with more than ten URIs, only those also found among the first
                // ten source URIs are kept; for example, 14 picked from a 14-item source shrink to
                // the first 10.
                if (uris.size > 10) {
                    val selectedItems = (firstCapture as List<Uri>).take(10)
                    uris.retainAll(selectedItems)
                }

                // If showing the loading dialog or launching throws IllegalStateException, the
                // import does not start and Unit is still returned.
                try {
                    fragment.loadingDialogShow()
                    // The same list object that was trimmed above is handed to the import
                    // coroutine.
                    CoroutineLauncher.launch(
                        CoroutineLauncher.createScope(CoroutineDispatchers.background),
                        null,
                        ImportUrisCoroutineAlt(uris, fragment, null) as suspend CoroutineScope.() -> Unit,
                        3
                    )
                } catch (e: IllegalStateException) {
                    // Ignored
                }
                return Unit
            }

            4 -> {
                val fragment = firstCapture as HomeFragment
                // Premium users only get the loading dialog; everyone else is routed toward a
                // premium offer.
                if (isPremiumUser(fragment.appPreferences)) {
                    val activity = secondCapture as FragmentActivity
                    val context = thirdCapture as Context
                    // The dialog reports being shown (false) and closed (true); home has nothing
                    // further to do on either.
                    FileUtil.showLoadingDialog(activity, context, IgnoreBooleanCallback)
                } else {
                    fragment.navController()
                    val mainActivity = (fragment as BaseFragment).mainActivity
                    if (mainActivity != null) {
                        mainActivity.logAnalyticsEvent("premium_screen_open_home", true)
                    }

                    // Navigation happens only while this destination is still current, so if an
                    // earlier call already navigated away, a later call does nothing.
                    val destination = fragment.navController().currentDestination
                    if (destination != null && destination.id == 2131296914) {
                        // The timed offer is tried only while its timer has started and has not
                        // yet ended; otherwise the general premium screen opens with the source
                        // label home.
                        if (fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                                .getBoolean("PREMIUM_OFFER_70_TIMER_STARTED", false)
                            && !fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                                .getBoolean("PREMIUM_OFFER_70_TIMER_ENDED", false)
                        ) {
                            // Elapsed time is measured from the stored start time; a missing start
                            // time reads as 0, so the whole epoch time counts as elapsed and the
                            // window is treated as over.
                            if (System.currentTimeMillis() - fragment.appPreferences.context
                                    .getSharedPreferences("app_data", Context.MODE_PRIVATE)
                                    .getLong("premiumOffer50StartTime", 0L) < app.util.PremiumOfferManager.offer70Duration()
                            ) {
                                logValue("70 offer option", "HomeFragment")
                                fragment.navController().navigate(2131297715, null, null)
                            } else {
                                // Once the window has passed, the ended flag is saved so later
                                // calls go to the general premium screen; this call itself
                                // navigates nowhere.
                                val editor = fragment.appPreferences.context
                                    .getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                                editor.putBoolean("PREMIUM_OFFER_70_TIMER_ENDED", true).apply()
                                editor.apply()
                            }
                        } else {
                            fragment.navigateToPremium(2131296914, "home")
                        }
                    }
                }
                return Unit
            }

            5 -> {
                val state = firstCapture as NavControllerState
                // Every entry whose transition is still in progress is marked complete, so none is
                // left waiting after the fragment's view model is cleared.
                val entries = (state.transitionsInProgress.flow as ChannelDispatcher).value as Iterable<NavBackStackEntry>
                for (entry in entries) {
                    // The log line depends on the navigator's logging flag; the marking happens
                    // either way.
                    if ((secondCapture as ItemStore).isLoggingEnabled()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment ${thirdCapture as Fragment} viewmodel being cleared"
                        )
                    }
                    state.markTransitionComplete(entry)
                }
                return Unit
            }

            6 -> {
                val activity = firstCapture as Activity?
                (activity as MainActivity).logAnalyticsEvent("premium_v3_offer_30_yes", true)
                val fragment = secondCapture as PremiumV3Offer30Fragment
                // This event uses a safe cast, so it is skipped when the fragment has no
                // MainActivity host.
                val mainActivity = (fragment.activity as? MainActivity)
                if (mainActivity != null) {
                    mainActivity.logAnalyticsEvent("close_premium", true)
                }
                val navController = fragment.navController()
                val destination = navController.currentDestination
                // The back stack is popped only while the offer screen is current, and the shown
                // flag is saved only when prefs is also non-null.
                if (destination != null && destination.id == 2131297713) {
                    val prefs = fragment.prefs
                    if (prefs != null) {
                        val sharedPref =
                            prefs.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                        val editor = sharedPref.edit()
                        editor.putString("premiumOffer30Shown", "1").apply()
                        editor.apply()
                    }
                    navController.popBackStack()
                }
                // The captured dialog is dismissed whether or not navigation happened.
                val dialog = thirdCapture as LoadingDialog
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                return Unit
            }

            else -> {
                // Both analytics events are logged before any validation, so they are sent even
                // when the form is rejected below.
                Log.d("Analytics", "feedback_submitted")
                val fragment = firstCapture as FeedbackFragment
                val activity = fragment.activity
                if (activity != null) {
                    val mainActivity = activity as MainActivity
                    val tag = MainActivity.tag
                    mainActivity.logAnalyticsEvent("feedback_submitted", false)
                }
                Log.d("Analytics", "feedback_submit")

                val activity1 = fragment.activity
                if (activity1 != null) {
                    val mainActivity = activity1 as MainActivity
                    mainActivity.logAnalyticsEvent("feedback_submit", true)
                }

                // Each checked chip appends its reason after a newline, in this fixed order
                // whatever the tap order; checking chip1 and chip3, for example, yields App crash
                // and then Ads.
                var subject = ""

                val binding = secondCapture as TagFilterBinding
                if (binding.chip3.isChecked) subject += "\nApp crash"
                if (binding.chip2.isChecked) subject += "\nApp not responding"
                if (binding.chip1.isChecked) subject += "\nAds"
                if (binding.chip4.isChecked) subject += "\nFunction Disabled"
                if (binding.chip7.isChecked) subject += "\nPremium not working"
                if (binding.chip5.isChecked) subject += "\nDon't Know how to use"
                if (binding.chip6.isChecked) subject += "\nOthers"

                // A reason is required first and non-blank details second; the email is built only
                // when both exist, and otherwise a toast asks for the missing part.
                if (subject.trim().toString().length == 0) {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.select_reason),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (binding.searchInput.text!!.trim().length > 0) {
                    subject += "\n Details: " + binding.searchInput.text!!.trim()
                    // The body is the captured text followed by the reasons and the trimmed
                    // details.
                    val body = thirdCapture as String + subject

                    // Nothing is sent when the fragment has no context.
                    fragment.context?.let {
                        try {
                            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                            emailIntent.type = "plain/text/images"
                            emailIntent.putExtra(
                                Intent.EXTRA_EMAIL,
                                arrayOf("feedback@mail.example")
                            )
                            emailIntent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                it.getString(R.string.app_name_feedback) + " Feedback"
                            )
                            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
                            // Tying the intent to the Gmail package makes startActivity throw
                            // ActivityNotFoundException where that app is missing; the catch
                            // prints the exception and the method still returns Unit.
                            emailIntent.setPackage("com.google.android.gm")
                            it.startActivity(emailIntent)
                        } catch (e: java.lang.Exception) {
                            System.out.print(e.toString())
                        }
                    }
                } else {
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.tell_us_more),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return Unit
            }
        }
    }
}
