/*
 * Runs one settings-screen action per instance, picked by the caseId passed at construction, and
 * returns either a built object or Unit. Case 0 inflates the settings layout, checks each required
 * view in a fixed order and assembles a FragmentSettingsBinding from the ones it keeps. Cases 1, 3
 * and 5 log an event and then navigate, but only while the settings destination is current. Case 2
 * builds a theme picker dialog kept in the shared DialogHolder.dialog slot. Cases 4, 7 and 8 start
 * outside activities, and case 6 shows a rate dialog. Case 9 and the fallback build a Dialog or an
 * AppContextHolder from the context of fragment.binding.root.
 */
package app.ui.settings

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.bitmap.logValue
import app.util.PremiumOfferManager
import app.data.IncludeBinding
import app.databinding.FragmentSettingsBinding
import app.dialog.LoadingDialog
import app.enhancer.dialog.DialogHolder
import X6.RadioCheckListener
import app.enhancer.dialog.RateUsDialogFragment
import app.enhancer.dialog.ThemeChangeAction
import app.navigation.callbacks.ExitOrDismissAction
import app.prefs.AppContextHolder
import app.ui.util.DebouncedClickListener
import app.view.ViewFinder
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.settings.SettingsFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Actions and lazy values of SettingsFragment, selected by caseId.
class SettingsActionLambda(
    val fragment: SettingsFragment,
    val caseId: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Only case 0, case 9 and the fallback return an object. Every other case runs side effects
     * and returns Unit, so anyone who wants the binding or a dialog must create the lambda with
     * the matching caseId.
     */
    override fun invoke(): Any? {
        // caseId is fixed by the constructor, so an instance always takes the same branch. Any
        // value outside 0 to 9, negative ones included, falls through to the else branch and
        // yields an AppContextHolder.
        when (caseId) {
            // The layout is inflated with no parent and attachToRoot false, so the new tree is not
            // added to any container and this case only hands back the binding.
            0 -> {
                // Binds the settings layout; a missing required view ends in an exception naming its id.
                val rootView = this.fragment.layoutInflater.inflate(R.layout.fragment_settings, null, false)
                // Lookups run in source order and the first one that comes back null throws at
                // once. If several views are missing, only the earliest one in this sequence
                // appears in the message.
                val v = ViewFinder.findChildViewById(R.id.adaptive_banner_container, rootView) as FrameLayout?
                if (v == null) {
                    // getResourceName turns the numeric id into its package:type/name form for the
                    // message. It throws Resources.NotFoundException of its own if the id is
                    // unknown to the app's resources.
                    val missingIndex = R.id.adaptive_banner_container
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex))
                }

                // Each kept view goes into a numbered local because the FragmentSettingsBinding
                // constructor at the end takes them by position. If you add or remove a view, the
                // order v, v2 up to v23 must still line up with that constructor's parameters.
                val v2 = ViewFinder.findChildViewById(R.id.adaptive_banner_container_google, rootView) as ImageView?
                if (v2 == null) {
                    val missingIndex2 = R.id.adaptive_banner_container_google
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex2))
                }

                // The casts are to nullable types, so a null lookup reaches the check below it. A
                // view of another class, however, raises ClassCastException before the null check,
                // and no missing-view message is produced.
                val v3 = ViewFinder.findChildViewById(R.id.appComponentCaliberCacti, rootView) as ConstraintLayout?
                if (v3 == null) {
                    val missingIndex3 = R.id.appComponentCaliberCacti
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex3))
                }

                val v4 = ViewFinder.findChildViewById(R.id.appComponentCrackleFinch, rootView) as ConstraintLayout?
                if (v4 == null) {
                    val missingIndex4 = R.id.appComponentCrackleFinch
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex4))
                }

                val v5 = ViewFinder.findChildViewById(R.id.appComponentDividendEmperor, rootView) as ConstraintLayout?
                if (v5 == null) {
                    val missingIndex5 = R.id.appComponentDividendEmperor
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex5))
                }

                val v6 = ViewFinder.findChildViewById(R.id.appComponentFlareKangaroo, rootView) as ConstraintLayout?
                if (v6 == null) {
                    val missingIndex6 = R.id.appComponentFlareKangaroo
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex6))
                }

                val v7 = ViewFinder.findChildViewById(R.id.appComponentPolishAlbatross, rootView) as ConstraintLayout?
                if (v7 == null) {
                    val missingIndex7 = R.id.appComponentPolishAlbatross
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex7))
                }

                val v8 = ViewFinder.findChildViewById(R.id.appComponentPrudishNightingale, rootView) as ConstraintLayout?
                if (v8 == null) {
                    val missingIndex8 = R.id.appComponentPrudishNightingale
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex8))
                }

                val v9 = ViewFinder.findChildViewById(R.id.appComponentSandalwoodBarracuda, rootView) as ConstraintLayout?
                if (v9 == null) {
                    val missingIndex9 = R.id.appComponentSandalwoodBarracuda
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex9))
                }

                // v10 is the last named-id view before a run of checks that test presence only.
                val v10 = ViewFinder.findChildViewById(R.id.consentConduit, rootView) as TextView?
                if (v10 == null) {
                    val missingIndex10 = R.id.consentConduit
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex10))
                }

                // From here on, several ids are only checked for presence, and their views are not
                // passed to the binding. Removing one of these views from the layout still makes
                // this case throw, even though nothing reads the view afterward.
                if ((ViewFinder.findChildViewById(2131296986, rootView) as ImageView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131296986))
                }
                if ((ViewFinder.findChildViewById(2131296987, rootView) as ImageView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131296987))
                }
                if ((ViewFinder.findChildViewById(2131296988, rootView) as ImageView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131296988))
                }
                if ((ViewFinder.findChildViewById(2131296989, rootView) as ImageView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131296989))
                }
                if ((ViewFinder.findChildViewById(2131296990, rootView) as ImageView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131296990))
                }
                if ((ViewFinder.findChildViewById(2131296991, rootView) as ImageView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131296991))
                }
                if ((ViewFinder.findChildViewById(2131296992, rootView) as ImageView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131296992))
                }
                if ((ViewFinder.findChildViewById(2131296993, rootView) as ImageView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131296993))
                }
                // Each cast type here has to agree with the layout element's class. Otherwise the
                // check fails with ClassCastException instead of the missing-view message.
                if ((ViewFinder.findChildViewById(2131297323, rootView) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131297323))
                }
                if ((ViewFinder.findChildViewById(2131297604, rootView) as ConstraintLayout?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131297604))
                }
                // The NestedScrollView is checked but not stored, so the returned binding gives no
                // direct handle to it.
                if ((ViewFinder.findChildViewById(2131297822, rootView) as NestedScrollView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131297822))
                }
                if ((ViewFinder.findChildViewById(2131297949, rootView) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131297949))
                }
                if ((ViewFinder.findChildViewById(2131297950, rootView) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131297950))
                }
                if ((ViewFinder.findChildViewById(2131297951, rootView) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131297951))
                }
                if ((ViewFinder.findChildViewById(2131297952, rootView) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131297952))
                }
                if ((ViewFinder.findChildViewById(2131297953, rootView) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131297953))
                }

                // v11 and v12 are kept for the binding, unlike the presence-only checks around
                // them.
                val v11 = ViewFinder.findChildViewById(2131297956, rootView) as TextView?
                if (v11 == null) {
                    val missingIndex11 = 2131297956
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex11))
                }

                val v12 = ViewFinder.findChildViewById(2131297959, rootView) as TextView?
                if (v12 == null) {
                    val missingIndex12 = 2131297959
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex12))
                }

                if ((ViewFinder.findChildViewById(2131297966, rootView) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131297966))
                }
                if ((ViewFinder.findChildViewById(2131297967, rootView) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131297967))
                }

                // The included layout is found as a plain View and then bound on its own, not
                // through the outer binding.
                val v14 = ViewFinder.findChildViewById(R.id.homeTabALayout, rootView) as View?
                if (v14 == null) {
                    val includeTabALayout = R.id.homeTabALayout
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(includeTabALayout))
                }

                // IncludeBinding.bind runs before the remaining checks. If bind itself fails, that
                // failure surfaces ahead of any later missing-view message in this case.
                val includeTabALayout2 = IncludeBinding.bind(v14)
                if ((ViewFinder.findChildViewById(2131298023, rootView) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(2131298023))
                }

                val v15 = ViewFinder.findChildViewById(R.id.premiumString, rootView) as TextView?
                if (v15 == null) {
                    val missingIndex15 = R.id.premiumString
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex15))
                }

                val v16 = ViewFinder.findChildViewById(R.id.primeTeam, rootView) as TextView?
                if (v16 == null) {
                    val missingIndex16 = R.id.primeTeam
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex16))
                }

                val v17 = ViewFinder.findChildViewById(R.id.purposePort, rootView) as TextView?
                if (v17 == null) {
                    val missingIndex17 = R.id.purposePort
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex17))
                }

                // v18 to v23 are cast to plain View, so any view class at these ids passes. Only a
                // missing view makes these checks throw.
                val v18 = ViewFinder.findChildViewById(2131298077, rootView) as View?
                if (v18 == null) {
                    val missingIndex18 = 2131298077
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex18))
                }

                val v19 = ViewFinder.findChildViewById(2131298088, rootView) as View?
                if (v19 == null) {
                    val missingIndex19 = 2131298088
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex19))
                }

                val v20 = ViewFinder.findChildViewById(2131298091, rootView) as View?
                if (v20 == null) {
                    val missingIndex20 = 2131298091
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex20))
                }

                val v21 = ViewFinder.findChildViewById(2131298092, rootView) as View?
                if (v21 == null) {
                    val missingIndex21 = 2131298092
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex21))
                }

                val v22 = ViewFinder.findChildViewById(2131298093, rootView) as View?
                if (v22 == null) {
                    val missingIndex22 = 2131298093
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex22))
                }

                // The last lookup is tested inline. On success the binding is built and returned
                // from this branch, and on failure the else branch throws with the id's name.
                val v23 = ViewFinder.findChildViewById(2131298094, rootView) as View?
                return if (v23 != null) {
                    // rootView is cast to ConstraintLayout, so the layout's root element must be
                    // one. includeTabALayout2 goes between v12 and v15 to match the constructor's
                    // positions.
                    FragmentSettingsBinding(
                        rootView as ConstraintLayout,
                        v, v2, v3, v4, v5, v6, v7, v8, v9,
                        v10, v11, v12, includeTabALayout2,
                        v15, v16, v17, v18, v19, v20, v21, v22, v23
                    )
                } else {
                    val missingIndex23 = 2131298094
                    throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingIndex23))
                }
            }
            // Language entry: logs through Log.d, SettingsFragment.navigateTo and
            // MainActivity.logAnalyticsEvent, then navigates only if the destination check passes.
            1 -> {
                // The result of this call is discarded. The same call is made again below, before
                // g() is read.
                android.support.v4.media.session.a_2.j(this.fragment)
                Log.d("Analytics", "language_fragment_from_settings")
                SettingsFragment.navigateTo(this.fragment, "language_fragment_from_settings")
                Log.d("Analytics", "settings_language")
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    // The activity is cast without a check, so a host that is not MainActivity
                    // throws ClassCastException here. A null activity only skips the event, and
                    // the rest of the branch still runs.
                    val mainActivity = activity as MainActivity
                    mainActivity.logAnalyticsEvent("settings_language", true)
                }
                // The bundle holds setting = true and is passed as the arguments of the k call
                // below.
                val settingsFlag = Bundle().apply {
                    putBoolean("setting", true)
                }
                val currentDestination = android.support.v4.media.session.a_2.j(this.fragment).g()
                // k runs only when g() returns non-null and its h equals R.id.settingsFragment.
                // Otherwise the tap ends after logging, with no navigation.
                if (currentDestination != null && currentDestination.h == R.id.settingsFragment) {
                    android.support.v4.media.session.a_2.j(this.fragment).k(R.id.action_settingsFragment_to_languageFragment, settingsFlag, null)
                }
                return Unit
            }
            // Theme picker: the whole branch needs both an activity and a context. If either is
            // null, it returns Unit without logging, toasting or building a dialog.
            2 -> {
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    val context = this.fragment.getContext()
                    if (context != null) {
                        // fragment.mainActivity is read here, not a cast of getActivity(), so a
                        // null value just skips the event and cannot throw.
                        val mainActivity = this.fragment.mainActivity
                        if (mainActivity != null) {
                            mainActivity.logAnalyticsEvent("app_theme_settings", true)
                        }
                        // The third argument, 0, is Toast.LENGTH_SHORT.
                        Toast.makeText(
                            this.fragment.getContext(),
                            this.fragment.getString(R.string.click), 0
                        ).show()
                        val appWrapper = this.fragment.appWrapper
                        // DialogHolder.dialog is shared state. While it is non-null this block is
                        // skipped, so repeated taps cannot build a second theme dialog. The
                        // finishing and destroyed checks keep a dialog from being built for an
                        // activity that is going away.
                        if (!activity.isFinishing() && !activity.isDestroyed() && DialogHolder.dialog == null) {
                            val loadingDialog = LoadingDialog(context)
                            // Every later step reads the dialog back through DialogHolder.dialog,
                            // not through loadingDialog. Those steps therefore act on whatever the
                            // holder holds when they run.
                            DialogHolder.dialog = loadingDialog
                            // The popup is inflated with the activity's inflater and no parent,
                            // then checked for eight ids in nested order. Each throw after the
                            // nesting pairs with the lookup that failed: the innermost with
                            // theme_dialog_text_item, the outermost with theme_dialog_country0.
                            val dialogView = activity.getLayoutInflater()
                                .inflate(R.layout.popup_theme_r, null as ViewGroup?, false)
                            val v = ViewFinder.findChildViewById(R.id.theme_dialog_cancel, dialogView) as TextView?
                            if (v == null) {
                                val cancelId = R.id.theme_dialog_cancel
                                throw NullPointerException("Missing required view with ID: " + dialogView.getResources().getResourceName(cancelId))
                            }

                            val v2 = ViewFinder.findChildViewById(R.id.theme_dialog_country0, dialogView) as RadioButton?
                            if (v2 != null) {
                                val v3 = ViewFinder.findChildViewById(R.id.theme_dialog_country1, dialogView) as View?
                                if (v3 != null) {
                                    val v4 = ViewFinder.findChildViewById(R.id.theme_dialog_country2, dialogView) as TextView?
                                    if (v4 != null) {
                                        val v5 = ViewFinder.findChildViewById(R.id.theme_dialog_country_dark, dialogView) as RadioButton?
                                        if (v5 != null) {
                                            val v6 = ViewFinder.findChildViewById(R.id.theme_dialog_radio, dialogView) as RadioGroup?
                                            if (v6 != null) {
                                                val v7 = ViewFinder.findChildViewById(R.id.theme_dialog_submit, dialogView) as TextView?
                                                if (v7 != null) {
                                                    val v8 = ViewFinder.findChildViewById(R.id.theme_dialog_text_item, dialogView) as View?
                                                    if (v8 != null) {
                                                        // The checked view becomes the dialog content. The
                                                        // next call sets content again from the layout id,
                                                        // so the findViewById calls below resolve against
                                                        // that newer content, not against dialogView.
                                                        loadingDialog.setContentView(dialogView as ConstraintLayout)
                                                        val dialog = DialogHolder.dialog
                                                        if (dialog != null) {
                                                            dialog.setContentView(R.layout.popup_theme_r)
                                                        }
                                                        val dialog2 = DialogHolder.dialog
                                                        if (dialog2 != null) {
                                                            // With setCancelable(false), back presses and
                                                            // outside touches do not dismiss the dialog.
                                                            dialog2.setCancelable(false)
                                                        }
                                                        val dialog3 = DialogHolder.dialog
                                                        val radioGroup = if (dialog3 != null) dialog3.findViewById<RadioGroup>(R.id.theme_dialog_radio) else null
                                                        val dialog4 = DialogHolder.dialog
                                                        val radioButton = if (dialog4 != null) dialog4.findViewById<RadioButton>(R.id.theme_dialog_country0) else null
                                                        val dialog5 = DialogHolder.dialog
                                                        val radioButton2 = if (dialog5 != null) dialog5.findViewById<RadioButton>(R.id.theme_dialog_country_dark) else null
                                                        val dialog6 = DialogHolder.dialog
                                                        val submitButton = if (dialog6 != null) dialog6.findViewById<TextView>(R.id.theme_dialog_country2) else null
                                                        val dialog7 = DialogHolder.dialog
                                                        val cancelButton = if (dialog7 != null) dialog7.findViewById<TextView>(R.id.theme_dialog_cancel) else null
                                                        // IntRef wraps the selected theme so one mutable
                                                        // cell is handed to both RadioCheckListener and
                                                        // ThemeChangeAction. A write through either one is
                                                        // seen by the other.
                                                        val selectedTheme = Ref.IntRef()
                                                        // Mode 0 is Context.MODE_PRIVATE. If the theme key
                                                        // is absent, the value is 0.
                                                        selectedTheme.element =
                                                            appWrapper.context.getSharedPreferences("app_data", 0)
                                                                .getInt("theme", 0)
                                                        // A stored 2 checks theme_dialog_country0 and
                                                        // unchecks the dark button. Any other value checks
                                                        // theme_dialog_country_dark and unchecks country0.
                                                        // For example, a stored 0 fails both tests and takes
                                                        // the inner first branch, and a stored 1 takes the
                                                        // outer else, so both end with dark checked.
                                                        if (selectedTheme.element != 1) {
                                                            if (selectedTheme.element != 2) {
                                                                if (radioButton2 != null) {
                                                                    radioButton2.setChecked(true)
                                                                }
                                                                if (radioButton != null) {
                                                                    radioButton.setChecked(false)
                                                                }
                                                            } else {
                                                                if (radioButton != null) {
                                                                    radioButton.setChecked(true)
                                                                }
                                                                if (radioButton2 != null) {
                                                                    radioButton2.setChecked(false)
                                                                }
                                                            }
                                                        } else {
                                                            if (radioButton2 != null) {
                                                                radioButton2.setChecked(true)
                                                            }
                                                            if (radioButton != null) {
                                                                radioButton.setChecked(false)
                                                            }
                                                        }
                                                        // RadioCheckListener gets the dark button first,
                                                        // then country0, then the shared IntRef and 0. A
                                                        // null radio group leaves selection changes
                                                        // unobserved.
                                                        if (radioGroup != null) {
                                                            radioGroup.setOnCheckedChangeListener(
                                                                RadioCheckListener(radioButton2, radioButton, selectedTheme, 0)
                                                            )
                                                        }
                                                        // Both clickable views pass 600L and their action to
                                                        // DebouncedClickListener. The cancel view uses
                                                        // ExitOrDismissAction with the activity and 1.
                                                        if (cancelButton != null) {
                                                            cancelButton.setOnClickListener(
                                                                DebouncedClickListener(
                                                                    600L,
                                                                    ExitOrDismissAction(activity, 1)
                                                                )
                                                            )
                                                        }
                                                        // ThemeChangeAction receives the same IntRef, not a
                                                        // copy of the loaded number. It therefore sees any
                                                        // value written to selectedTheme.element after this
                                                        // point.
                                                        if (submitButton != null) {
                                                            submitButton.setOnClickListener(
                                                                DebouncedClickListener(
                                                                    600L,
                                                                    ThemeChangeAction(activity, selectedTheme, appWrapper)
                                                                )
                                                            )
                                                        }
                                                        val dialog8 = DialogHolder.dialog
                                                        if (dialog8 != null) {
                                                            val window = dialog8.getWindow()
                                                            if (window != null) {
                                                                // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT
                                                                // and WRAP_CONTENT, so the window spans the full
                                                                // width and its height fits the content.
                                                                window.setLayout(-1, -2)
                                                            }
                                                        }
                                                        val dialog9 = DialogHolder.dialog
                                                        if (dialog9 != null) {
                                                            val window = dialog9.getWindow()
                                                            if (window != null) {
                                                                // getColor with a null theme resolves the color
                                                                // without theme attributes. The white ColorDrawable
                                                                // replaces the window's default background.
                                                                val backgroundColor = context.getResources()
                                                                    .getColor(R.color.white, null)
                                                                window.setBackgroundDrawable(ColorDrawable(backgroundColor))
                                                            }
                                                        }
                                                        // The activity state is checked again just before
                                                        // show, since the window setup ran after the first
                                                        // check.
                                                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                                                            val dialog10 = DialogHolder.dialog
                                                            if (dialog10 != null) {
                                                                dialog10.show()
                                                            }
                                                        }
                                                        return Unit
                                                    }
                                                    val missingIndex = R.id.theme_dialog_text_item
                                                    throw NullPointerException("Missing required view with ID: " + dialogView.getResources().getResourceName(missingIndex))
                                                }
                                                val missingIndex2 = R.id.theme_dialog_submit
                                                throw NullPointerException("Missing required view with ID: " + dialogView.getResources().getResourceName(missingIndex2))
                                            }
                                            val missingIndex3 = R.id.theme_dialog_radio
                                            throw NullPointerException("Missing required view with ID: " + dialogView.getResources().getResourceName(missingIndex3))
                                        }
                                        val missingIndex4 = R.id.theme_dialog_country_dark
                                        throw NullPointerException("Missing required view with ID: " + dialogView.getResources().getResourceName(missingIndex4))
                                    }
                                    val missingIndex5 = R.id.theme_dialog_country2
                                    throw NullPointerException("Missing required view with ID: " + dialogView.getResources().getResourceName(missingIndex5))
                                }
                                val missingIndex6 = R.id.theme_dialog_country1
                                throw NullPointerException("Missing required view with ID: " + dialogView.getResources().getResourceName(missingIndex6))
                            }
                            val missingIndex7 = R.id.theme_dialog_country0
                            throw NullPointerException("Missing required view with ID: " + dialogView.getResources().getResourceName(missingIndex7))
                        }
                    }
                }
                // Reached when the activity or context is null, or when the guard at the dialog
                // check fails. No dialog is shown in those cases.
                return Unit
            }
            // Premium entry: logs, then opens a premium screen only from the settings destination,
            // choosing which one from the 70 offer flags in app_data.
            3 -> {
                android.support.v4.media.session.a_2.j(this.fragment)
                Log.d("Analytics", "premium_fragment_from_home")
                SettingsFragment.navigateTo(this.fragment, "premium_fragment_from_home")
                Log.d("Analytics", "premium_feature_frm_settings")
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    val mainActivity = activity as MainActivity
                    mainActivity.logAnalyticsEvent("premium_feature_frm_settings", true)
                }
                // The same returned object is used both for the g() check and for the later k
                // call.
                val navController = android.support.v4.media.session.a_2.j(this.fragment)
                val currentDestination = navController.g()
                if (currentDestination != null && currentDestination.h == R.id.settingsFragment) {
                    val premiumTimerStarted = this.fragment.appWrapper.context
                        .getSharedPreferences("app_data", 0)
                        .getBoolean("PREMIUM_OFFER_70_TIMER_STARTED", false)
                    val premiumTimerEnded = this.fragment.appWrapper.context
                        .getSharedPreferences("app_data", 0)
                        .getBoolean("PREMIUM_OFFER_70_TIMER_ENDED", false)
                    // If the timer was never started, or has already ended, navigateToPremium
                    // opens with the settings id and the "settings" source.
                    if (!premiumTimerStarted || premiumTimerEnded) {
                        this.fragment.navigateToPremium(R.id.settingsFragment, "settings")
                    } else {
                        // startTime falls back to 0L when the key is absent. The elapsed time is
                        // the current millis minus this value.
                        val startTime = this.fragment.appWrapper.context
                            .getSharedPreferences("app_data", 0)
                            .getLong("premiumOffer50StartTime", 0L)
                        // Example with a duration of 86,400,000 ms: a start 3,600,000 ms ago gives
                        // 3,600,000 < 86,400,000, so the offer screen opens. Once the elapsed time
                        // reaches the duration, the flag is marked ended and this tap navigates
                        // nowhere. The next tap then takes the navigateToPremium branch.
                        if (System.currentTimeMillis() - startTime >= PremiumOfferManager.offer70Duration()) {
                            val editor = this.fragment.appWrapper.context
                                .getSharedPreferences("app_data", 0)
                                .edit()
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background. A read of the ENDED flag on the next tap
                            // therefore sees true.
                            editor.putBoolean("PREMIUM_OFFER_70_TIMER_ENDED", true).apply()
                            editor.apply()
                        } else {
                            logValue(
                                "70 offer option",
                                "BaseFragment"
                            )
                            // k is called with R.id.subscriptionFragment35 and two null arguments,
                            // after logValue records the choice.
                            navController.k(R.id.subscriptionFragment35, null, null)
                        }
                    }
                }
                return Unit
            }
            // Share entry: there is no destination check, so the chooser starts whenever the
            // intent can be built and started.
            4 -> {
                Log.d("Analytics", "share_app_fragment_from_settings")
                SettingsFragment.navigateTo(this.fragment, "share_app_fragment_from_settings")
                Log.d("Analytics", "share_app_click")
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    val mainActivity = activity as MainActivity
                    mainActivity.logAnalyticsEvent("share_app_click", true)
                }
                try {
                    // ACTION_SEND with type text/plain lists the apps that accept shared text.
                    val shareIntent = Intent("android.intent.action.SEND")
                    shareIntent.setType("text/plain")
                    shareIntent.putExtra("android.intent.extra.SUBJECT", this.fragment.getString(R.string.ai_remove_unwanted_photo_object))
                    val activity2 = this.fragment.getActivity()
                    val packageName = if (activity2 != null) activity2.getPackageName() else null
                    // The store link uses the activity's package name. If the activity is null,
                    // the string template inserts the text null as the id.
                    val shareUrl = "https://play.google.com/store/apps/details?id=$packageName"
                    // trimIndent removes common leading indentation and a blank first or last
                    // line. These lines have neither, so the text goes out as concatenated, with
                    // the app name from R.string.ai_remove_unwanted_photo_object.
                    shareIntent.putExtra(
                        "android.intent.extra.TEXT",
                        (
                            (("I recently discovered " + this.fragment.getString(R.string.ai_remove_unwanted_photo_object) +
                            " and it's been a game-changer for Features like: \"Enhance Photos\".\n" +
                            "If you're looking for a App which have free premium features, give it a try!\n" +
                            "It's available on Android and has made a real difference in my life. Get it here\n") +
                            shareUrl + "\n" + "📱 #AppRecommendation")
                        ).trimIndent()
                    )
                    // createChooser shows the picker on every share. Any exception from building
                    // or starting it is caught and dropped, so a failed share ends silently and
                    // still returns Unit.
                    this.fragment.startActivity(Intent.createChooser(shareIntent, "choose one"))
                } catch (e: Exception) {
                }
                return Unit
            }
            // Feedback entry: same pattern as the language entry. It logs, then calls k with the
            // feedback action and no arguments, only while h equals R.id.settingsFragment.
            5 -> {
                Log.d("Analytics", "feedback_fragment_from_settings")
                SettingsFragment.navigateTo(this.fragment, "feedback_fragment_from_settings")
                Log.d("Analytics", "feedback_open")
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    val mainActivity = activity as MainActivity
                    mainActivity.logAnalyticsEvent("feedback_open", true)
                }
                val navController = android.support.v4.media.session.a_2.j(this.fragment)
                val currentDestination = navController.g()
                if (currentDestination != null && currentDestination.h == R.id.settingsFragment) {
                    navController.k(R.id.action_settingsFragment_to_feedbackFragment, null, null)
                }
                return Unit
            }
            // Rate entry: logs, then shows the rate dialog only when an activity is attached.
            6 -> {
                Log.d("Analytics", "rate_us_pressed")
                SettingsFragment.navigateTo(this.fragment, "rate_us_pressed")
                Log.d("Analytics", "rate_us_open")
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    val mainActivity = activity as MainActivity
                    mainActivity.logAnalyticsEvent("rate_us_open", true)
                }
                val activity2 = this.fragment.getActivity()
                if (activity2 != null) {
                    // NoOpBooleanLambda is passed as the result callback, so whatever boolean the
                    // dialog reports has no effect here.
                    val dialog = RateUsDialogFragment(NoOpBooleanLambda)
                    dialog.setCancelable(true)
                    // The dialog is shown with a null tag through the activity's support
                    // FragmentManager. showBannerAd(false) is then called on the same activity,
                    // cast to MainActivity.
                    dialog.show(activity2.getSupportFragmentManager(), null)
                    (activity2 as MainActivity).showBannerAd(false)
                }
                return Unit
            }
            // Privacy entry: the analytics calls sit inside the same try as startActivity. A
            // failure in any of them also skips opening the link, and the exception is swallowed.
            7 -> {
                try {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/home"))
                    Log.d("Analytics", "privacy_policy_from_settings")
                    SettingsFragment.navigateTo(this.fragment, "privacy_policy_from_settings")
                    Log.d("Analytics", "pirvacy_policy_click")
                    val activity = this.fragment.getActivity()
                    if (activity != null) {
                        val mainActivity = activity as MainActivity
                        mainActivity.logAnalyticsEvent("pirvacy_policy_click", true)
                    }
                    // ACTION_VIEW on an https Uri is resolved by the system. If no handler exists,
                    // the exception lands in the catch below.
                    this.fragment.startActivity(intent)
                } catch (e: Exception) {
                }
                return Unit
            }
            // Other-app promo: unlike cases 4 and 7 there is no try, so an exception from
            // startActivity propagates to whoever invoked this lambda.
            8 -> {
                Log.d("Analytics", "other_app_promo_from_settings")
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    val mainActivity = activity as MainActivity
                    mainActivity.logAnalyticsEvent("other_app_promo_from_settings", true)
                }
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp&pcampaignid=web_share")
                this.fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                return Unit
            }
            // Builds a new Dialog that is not shown, using the context of the binding root. This
            // reads fragment.binding, so that binding has to be available when this case runs.
            9 -> return Dialog(this.fragment.binding.root.getContext())
            else -> return AppContextHolder(this.fragment.binding.root.getContext())
        }
    }
}
