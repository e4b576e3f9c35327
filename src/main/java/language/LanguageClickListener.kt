/*
 * Handles clicks on the language screen. clickType 0 only forwards to the fragment's back
 * handling. Any other value records a language_screen_done event and then, if a language is
 * selected, stores its code in the app_data preferences under pd. It then either calls
 * navigateAhead() when isRequestFromSetting is false, or pops the back stack when the current
 * destination is settingsFragment. Errors in the selection sequence are caught and logged with
 * logValue under the LanguageFragment tag.
 */
package language

import android.content.res.Resources
import android.os.Build
import android.support.v4.media.session.a_2
import android.util.Log
import android.view.View
import app.bitmap.logValue
import languagedata.Languages
import com.facebook.applinks.b_2
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.language.LanguageFragment
import android.app.LocaleManager
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat

class LanguageClickListener(val fragment: LanguageFragment, val clickType: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(clickType){
            0 ->   fragment.handleBackPress()
            else -> {
                Log.d("Analytics", "language_screen_done")
                // Runs before the try, so the event is sent even if saving fails. The host must be
                // a MainActivity, because a failed cast here is not caught.
                val activity = fragment.activity
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent("language_screen_done", true)
                }
                try {
                    val selectedLanguage = fragment.selectedLanguage
                    // Stays null only when no language was selected, which triggers the log line
                    // after this block.
                    var handled: Unit? = null
                    if (selectedLanguage != null) {
                        // Supported language matching the device locale
                        val deviceLanguage = Languages.getLanguages().find {
                            // Device language is the first locale tag cut to two characters:
                            // "pt-BR,en-US" gives "pt". API 33 and above read
                            // LocaleManager.systemLocales, and older versions read the system
                            // Resources configuration. Without an activity, each code is compared
                            // against null.
                            it.languageCode == fragment.activity?.let { context ->
                                var locales = LocaleListCompat.getEmptyLocaleList()
                                if (Build.VERSION.SDK_INT >= 33) {
                                    val localeManager = context.getSystemService("locale")
                                    if (localeManager != null) {
                                        locales = LocaleListCompat.wrap((localeManager as LocaleManager).systemLocales)
                                    }
                                } else {
                                    locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                                }
                                locales.toLanguageTags().substringBefore(",").take(2)
                            }
                        }
                        // The stored value defaults to the device language code when that language
                        // is supported, else "en". It stays null when appHolder is null, which
                        // makes the comparison below differ.
                        var savedLanguage: String? = null
                        if (deviceLanguage != null) {
                            val appHolder = fragment.appHolder
                            if (appHolder != null) {
                                val languageCode = deviceLanguage.languageCode
                                val sharedPreferences = appHolder.context.getSharedPreferences("app_data", 0)
                                // A null code throws before anything is read or written, and the
                                // outer catch logs it, so no navigation happens.
                                if (languageCode == null) {
                                    throw IllegalArgumentException("Unsupported type")
                                }
                                savedLanguage = sharedPreferences.getString("pd", languageCode)
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                            }
                        } else {
                            val appHolder = fragment.appHolder
                            if (appHolder != null) {
                                savedLanguage = appHolder.context.getSharedPreferences("app_data", 0).getString("pd", "en")
                                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                            }
                        }
                        // b_2.r runs only when the stored code differs from the selected one. Both
                        // branches then write the selected code under pd.
                        if (savedLanguage != selectedLanguage.languageCode) {
                            b_2.r(selectedLanguage)
                            val appHolder = fragment.appHolder
                            if (appHolder != null) {
                                val languageCode = selectedLanguage.languageCode
                                val sharedPreferences = appHolder.context.getSharedPreferences("app_data", 0)
                                val editor = sharedPreferences.edit()
                                if (languageCode == null) {
                                    throw IllegalArgumentException("Unsupported type")
                                }
                                editor.putString("pd", languageCode).apply()
                                editor.apply()
                            }
                        } else {
                            val appHolder = fragment.appHolder
                            if (appHolder != null) {
                                val languageCode = selectedLanguage.languageCode
                                val sharedPreferences = appHolder.context.getSharedPreferences("app_data", 0)
                                val editor = sharedPreferences.edit()
                                if (languageCode == null) {
                                    throw IllegalArgumentException("Unsupported type")
                                }
                                editor.putString("pd", languageCode).apply()
                                editor.apply()
                            }
                        }
                        // Failures from navigateAhead are dropped silently, not logged like those
                        // of the outer catch.
                        if (!fragment.isRequestFromSetting) {
                            try {
                                fragment.navigateAhead()
                            } catch (e: Exception) {
                            }
                        } else {
                            val currentDestination =
                                a_2.j(fragment)
                                    .currentDestination
                            // From settings, the back stack is popped only when the current
                            // destination is settingsFragment. Otherwise the click saves the
                            // language and does not navigate.
                            if (currentDestination != null && currentDestination.id == R.id.settingsFragment) {
                                a_2.j(fragment)
                                    .popBackStack()
                            }
                        }
                        handled = Unit
                    }
                    if (handled == null) logValue("User Selected Language Null!", "LanguageFragment")
                } catch (e: Exception) {
                    // Catches everything from the selection step on, including the Unsupported
                    // type errors, and logs it with the LanguageFragment tag.
                    logValue(e, "LanguageFragment")
                }
            }
        }
    }
}
