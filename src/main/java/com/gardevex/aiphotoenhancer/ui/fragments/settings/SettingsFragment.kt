/*
 * Builds the settings screen. It shows the current language and theme read from the "app_data"
 * preferences and the app version, and it hides the other-apps promo for premium users. Each row's
 * click logs an analytics event and then runs SettingsActionLambda with its own kind from 1 to 8,
 * so that number selects the action. Premium state is read once at setup and then observed; the
 * observer can hide the promo but never shows it again.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.settings

import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Observer
import app.navigation.callbacks.BaseFragment
import app.billing.BillingManager
import clicks.setDebouncedClickListener
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.databinding.FragmentSettingsBinding
import app.ui.settings.SettingsActionLambda
import holders.AppContextHolder
import languagedata.Languages
import utils.isPremiumUser

class SettingsFragment : BaseFragment() {

    val binding by lazy { FragmentSettingsBinding.inflate(layoutInflater) }
    /**
     * Created lazily from the application context, so the first access needs an attached activity.
     */
    val appWrapper by lazy { AppContextHolder(requireActivity().applicationContext) }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        return binding.root
    }

    companion object {
        /**
         * Only logs eventName as an analytics event. The row's action is run by the caller
         * afterwards.
         */
        fun navigateTo(fragment: SettingsFragment, eventName: String) {
            fragment.activity?.let { (it as MainActivity).logAnalyticsEvent(eventName, false) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("Analytics", "settings_fragment")
        activity?.let { (it as MainActivity).logScreenView("settings_fragment") }
        // Set here, before the click listeners below, because most of them log through
        // mainActivity.
        mainActivity = activity as MainActivity?

        binding.apply {
            // Selecting these views lets them scroll if their layouts use marquee ellipsizing.
            titleText.isSelected = true
            subtitleText.isSelected = true
            headerText.isSelected = true

            val isPremium = appWrapper.isPremiumUser()
            btnOtherAppPromo.visibility = if (isPremium) View.GONE else View.VISIBLE

            BillingManager.premiumState.observe(viewLifecycleOwner, Observer { premium ->
                if (premium == true) btnOtherAppPromo.visibility = View.GONE
            })


            titleInclude.titleText.text = getString(R.string.settings_title)

            context?.let { ctx ->
                val language = Languages.getLanguages().find { candidate ->
                    val languageCode = candidate.languageCode
                    // Stored language, falling back to the system language when none is saved
                    val hostActivity: Context = ctx as MainActivity
                    var locales = LocaleListCompat.getEmptyLocaleList()
                    // On API 33 and above, the system locales come from LocaleManager. Below that,
                    // they come from the system Resources configuration.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val systemService = hostActivity.getSystemService("locale")
                        if (systemService != null) {
                            locales = LocaleListCompat.wrap((systemService as LocaleManager).systemLocales)
                        }
                    } else {
                        locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                    }
                    // Example: tags "en-US,fr-FR" become "en-US" after cutting at the comma, and
                    // "en" after taking 2 characters.
                    val defaultCode: String? = locales.toLanguageTags().substringBefore(",").take(2)
                    val sharedPreferences = ctx.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                    if (defaultCode == null) {
                        throw IllegalArgumentException("Unsupported type")
                    }
                    // The "pd" key holds the chosen language code. When nothing is saved, the
                    // system code from above is used.
                    val storedCode = sharedPreferences.getString("pd", defaultCode) as String
                    languageCode == storedCode
                }
                // When no language code matches, the default_language string is shown.
                languageValue.text = language?.languageName ?: activity?.getString(R.string.default_language)

                // A missing "theme" value reads as 0, which matches neither night mode and so
                // shows light.
                themeValue.text = when (appWrapper.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getInt("theme", 0)) {
                    AppCompatDelegate.MODE_NIGHT_NO -> ctx.getString(R.string.light)
                    AppCompatDelegate.MODE_NIGHT_YES -> ctx.getString(R.string.dark)
                    else -> ctx.getString(R.string.light)
                }
            }

            // The version suffix is fixed in code and is not read from the package.
            val appVersion = getString(R.string.app_version) + " 1.5.3"
            versionText.text = appVersion

            titleInclude.btnBack.visibility = View.GONE
        }

        binding.apply {
            // Kinds 1 to 3, 7 and 8 log through mainActivity. Kinds 4 to 6 log through navigateTo,
            // which reads the fragment's activity directly.
            setDebouncedClickListener(btnLanguages) {
                mainActivity?.logAnalyticsEvent("settings_language_click", false)
                SettingsActionLambda(this@SettingsFragment, 1).invoke()
            }

            setDebouncedClickListener(btnAppTheme) {
                mainActivity?.logAnalyticsEvent("settings_app_theme_click", false)
                SettingsActionLambda(this@SettingsFragment, 2).invoke()
            }
            setDebouncedClickListener(bgPremium) {
                mainActivity?.logAnalyticsEvent("settings_premium_click", false)
                SettingsActionLambda(this@SettingsFragment, 3).invoke()
            }


            setDebouncedClickListener(btnShareApp) { navigateTo(this@SettingsFragment, "settings_share_click"); SettingsActionLambda(this@SettingsFragment, 4).invoke() }


            setDebouncedClickListener(btnFeedback) { navigateTo(this@SettingsFragment,"settings_feedback_click"); SettingsActionLambda(this@SettingsFragment, 5).invoke() }


            setDebouncedClickListener(btnRateUs) { navigateTo(this@SettingsFragment, "settings_rate_click"); SettingsActionLambda(this@SettingsFragment, 6).invoke() }


            setDebouncedClickListener(btnPrivacyPolicy) { mainActivity?.logAnalyticsEvent("settings_policy_click", false); SettingsActionLambda(this@SettingsFragment, 7).invoke() }


            setDebouncedClickListener(btnOtherAppPromo) { mainActivity?.logAnalyticsEvent("settings_moreapps_click", false); SettingsActionLambda(this@SettingsFragment, 8).invoke() }
        }

    }
}
