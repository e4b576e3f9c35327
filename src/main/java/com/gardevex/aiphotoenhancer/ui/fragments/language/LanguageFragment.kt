/*
 * Lets the user pick the app language, either on first run or when opened with the "setting"
 * argument set to true. onCreateView registers back handling and logs the screen. onViewCreated
 * loads a native ad and sets up the header and buttons for the current mode. Then
 * pickDefaultLanguage fills the pinned default row, and setupLanguageList shows every other
 * language in a LanguageAdapter. The choice lives in selectedLanguage and is stored under "pd" in
 * the "app_data" preferences: from settings a tap saves and leaves at once, while on first run
 * navigateAhead saves and routes by premium flag, AppConfig.flowStrategy and APP_RUN_COUNT.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.language

import app.util.logValue
import app.utils.visible

import app.core.AppContextHolder

import app.databinding.BottomBarBinding
import app.binding.LanguageItemBinding

import app.navigation.callbacks.BaseFragment

import app.config.AppConfig

import android.app.LocaleManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.models.Language
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

import java.util.Locale

import language.LanguageAdapter

import unnamed.AppOpenAdManager
import unnamed.NativeAdManager

import app.ads2.InterstitialAds
import app.text.CountryFlagEmoji
import languagedata.Languages
class LanguageFragment : BaseFragment() {

    /**
     * Inflated on first access and cached for the life of the fragment instance, so every later
     * access, including a second onCreateView, returns the same view tree.
     */
    val binding by lazy { BottomBarBinding.inflate(layoutInflater) }
    /**
     * Computed once; if the context is null at first access the cached value stays null, and then
     * every appHolder?. call that reads or writes preferences is skipped.
     */
    val appHolder by lazy { context?.let { AppContextHolder(it) } }
    /**
     * Set first by pickDefaultLanguage, then replaced by taps on the default row or on an adapter
     * row; read by the Done handlers and by navigateAhead when saving "pd".
     */
    var selectedLanguage: Language? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Clearing FLAG_LAYOUT_NO_LIMITS keeps this window's layout inside the screen bounds.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        Log.d("Analytics", "language_fragment")
        (activity as MainActivity?)?.logScreenView("language_fragment")
        // The start event is logged only in the first-run flow, not when the screen is opened from
        // settings.
        if (!isRequestFromSetting){
            Log.d("Analytics", "language_screen_on_start")
            (activity as MainActivity?)?.logAnalyticsEvent("language_screen_on_start", true)
        }
        AppOpenAdManager.showBlocked = false
        // The callback is created enabled and tied to viewLifecycleOwner, so it is removed with
        // the view. It takes every back press, and handleBackPress only pops in settings mode, so
        // back does nothing on first run.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding1 = binding
        activity?.let { activity ->
            context?.let {
                // In either mode the ad goes into the same two containers. showNativeMain becomes
                // true once an ad loads, and after that onError stops logging.
                val nativeAdManager = NativeAdManager(activity)
                if (!isRequestFromSetting) {
                    var showNativeMain = false
                    binding1.let {
                        nativeAdManager.loadNativeAd(
                            false,
                            activity,
                            binding1.nativeContainers.admobNativeContainerMain as FrameLayout,
                            binding1.nativeContainers.nativeContainerMain as ConstraintLayout,
                            object : NativeAdManager.RowInserterCallbacks {
                                override fun onError(error: String) {
                                    if (!showNativeMain) {
                                        Log.d("LanguageFragment", "Native ad error in ${activity.localClassName}: $error")
                                    }
                                }

                                override fun onAdLoaded() {
                                    showNativeMain = true
                                }
                            }
                        )
                    }
                }else {
                    var showNativeMain = false
                    binding1.let {
                        nativeAdManager.loadNativeAd(
                            false,
                            activity,
                            binding1.nativeContainers.admobNativeContainerMain as FrameLayout,
                            binding1.nativeContainers.nativeContainerMain as ConstraintLayout,
                            object : NativeAdManager.RowInserterCallbacks {
                                override fun onError(error: String) {
                                    if (!showNativeMain) {
                                        Log.d("LanguageFragment", "Native ad error in ${activity.localClassName}: $error")
                                    }
                                }

                                override fun onAdLoaded() {
                                    showNativeMain = true
                                }
                            }
                        )
                    }
                }
            }


        }

        binding1.header.tvTitle.text = getString(R.string.language)
        val requestFromSetting = isRequestFromSetting
        val setupSubtitle = binding1.tvSubtitle
        binding1.apply {

            // Settings mode shows Done but starts it disabled with a gray tint, and gives the
            // header a back button that pops the stack.
            if (requestFromSetting) {
                btnDone.visible()
                btnDone.isEnabled = false

                context?.let {
                    btnDone.backgroundTintList =
                        ContextCompat.getColorStateList(it, R.color.gray_200)
                    setupSubtitle.text = getString(R.string.choose_and_confirm)
                    btnNext.text = it.getString(R.string.btn_ok)
                }
                header.tvTitle.visible()
                header.btnBack.visible()
                header.btnBack.setOnClickListener {
                    findNavController().popBackStack()
                }
            } else {
                // First-run mode hides the back button and adds the ok icon to Done, so the user
                // cannot leave without choosing.
                setupSubtitle.text = getString(R.string.select_your_preferred_language)
                header.btnBack.visibility = View.GONE
                btnNext.text = getString(R.string.btn_ok)
                header.tvTitle.text = getString(R.string.choose_language)
                btnDone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ok, 0)
            }
        }

        // pickDefaultLanguage uses first{}, which throws when nothing matches, for example a
        // stored "pd" code missing from Languages. The catch then skips building the list and the
        // Done listener.
        try {
            // Get default language and initialize selectedLanguage
            selectedLanguage = pickDefaultLanguage()
            // selectedLanguage was assigned just above from a non-null return, so the !! cannot
            // fail here.
            setupLanguageList(selectedLanguage!!)

            // On first run this listener can be replaced later by the one that setupLanguageList's
            // onSelect installs.
            binding1.btnDone.setOnClickListener {
                if (isRequestFromSetting) {
                    handleBackPress()
                }
                else {
                    trackLanguageEvent(selectedLanguage!!.languageName)
                    navigateAhead()
                }
            }
        } catch (e: Exception) {
        }

        // Margins for the subtitle and the next button
        (setupSubtitle.layoutParams as ViewGroup.MarginLayoutParams)
            .setMargins(50, 30, 50, 0)

        (binding1.btnNext.layoutParams as ViewGroup.MarginLayoutParams)
            .setMargins(50, 60, 50, 0)
    }

    fun handleBackPress() {
        Log.d("LanguageFragment", "handleBackPress: $isRequestFromSetting")
        // Going back is only possible when opened from the settings
        if (isRequestFromSetting) {
            // Pops only while this fragment is still the current destination, so a second back
            // press after navigation has already moved on does not pop another screen.
            if (findNavController().currentDestination?.id == R.id.languageFragment) {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * False when there are no arguments or no "setting" key.
     */
    val isRequestFromSetting: Boolean
        get() = arguments?.getBoolean("setting") ?: false

    // First two letters of the device's primary locale tag
    private fun primaryDeviceLangCode(context: Context?): String? {
        // A null context yields null, which matches no languageCode, so the caller falls back to
        // English.
        if (context == null) {
            return null
        }
        // Stays empty when the locale service is missing on API 33 and above. toLanguageTags then
        // gives "" and no language matches.
        var locales = LocaleListCompat.getEmptyLocaleList()
        // Both paths read system-wide locales, not a per-app override: LocaleManager.systemLocales
        // on API 33 and above, and the Resources.getSystem() configuration below that. Example:
        // tags "pt-BR,en-US" become "pt-BR" and then "pt".
        if (Build.VERSION.SDK_INT >= 33) {
            val localeManager = context.getSystemService("locale")
            if (localeManager != null) {
                locales = LocaleListCompat.wrap((localeManager as LocaleManager).systemLocales)
            }
        } else {
            locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        }
        return locales.toLanguageTags().substringBefore(",").take(2)
    }

    private fun pickDefaultLanguage(): Language {
        Log.d("LanguageFragment", "isRequestFromSetting: $isRequestFromSetting")
        // The cases are checked in order. Settings mode matches the stored "pd" code, defaulting
        // to "en". Otherwise the device code is tried, falling back to the entry named "English".
        val defaultLanguage = when {
            isRequestFromSetting -> {
                // If appHolder is null the comparison is against null, so first{} finds no match
                // and throws.
                Languages.getLanguages().first {
                    it.languageCode == appHolder?.let { holder ->
                        holder.context.getSharedPreferences("app_data", 0).getString("pd", "en") as String
                    }
                }
            }
            activity != null -> {
                Languages.getLanguages().firstOrNull {
                    it.languageCode == primaryDeviceLangCode(activity)
                } ?: Languages.getLanguages().first { it.languageName == "English" }
            }
            else -> Languages.getLanguages().first { it.languageName == "English" }
        }

        logValue("Default Language: $defaultLanguage","LanguageFragment")
        // The default language is shown in its own pinned row, checked on arrival. Tapping it
        // re-checks it, recolors it and makes it the selection again.
        binding.defaultLanguageItem.let { itemView ->
            val language = defaultLanguage
            itemView.flagIcon.text = CountryFlagEmoji.toFlagEmoji(language.countryCode)
            itemView.languageName.text = language.languageName
            itemView.methodRadio.isChecked = true
            updateItemColors(itemView)
            itemView.primary.setOnClickListener {
                itemView.methodRadio.isChecked = true
                updateItemColors(itemView)
                selectedLanguage = language
            }
        }
        return defaultLanguage
    }

    fun trackLanguageEvent(languageName: String) {
        // Keeps the first word, lowercased in Locale.ROOT so the result does not depend on device
        // locale. Example: "Portuguese (Brazil)" gives "language_portuguese".
        val formattedLanguageName = languageName.substringBefore(" ").lowercase(Locale.ROOT)
        Log.d("Analytics", "language_$formattedLanguageName")
        (activity as MainActivity?)?.logAnalyticsEvent("language_$formattedLanguageName", true)
    }

    private fun setupLanguageList(selectedLanguage: Language) {
        try {
            activity?.let {
                binding.apply {
                    // Removes the default language, which already has the pinned row; this relies
                    // on Language equality.
                    val filteredLanguages =
                        Languages.getLanguages()
                            .filter { it != selectedLanguage }
                    // defaultSelected is read once, when the adapter is built.
                    languageList.adapter = LanguageAdapter(
                        languages = filteredLanguages,
                        defaultSelected = binding.defaultLanguageItem.methodRadio.isChecked,
                        onSelect = { language ->
                            when {
                                // The when branch runs before the default radio is unchecked and
                                // selectedLanguage is updated. In settings mode the choice is
                                // saved to "pd" and the screen leaves right away.
                                isRequestFromSetting -> {
                                    appHolder?.context?.getSharedPreferences("app_data", 0)?.edit()
                                        ?.putString("pd", language.languageCode)?.apply()
                                    // Track the language event
                                    trackLanguageEvent(language.languageName)
                                    navigateToMain()
                                }
                                // In the first-run flow a tap only rebinds Done to the current
                                // selection; nothing is saved until Done is pressed.
                                activity is MainActivity -> {
                                    // Reads selectedLanguage when Done is clicked and falls back
                                    // to the captured language only if it is null.
                                    binding.btnDone.setOnClickListener {
                                        trackLanguageEvent(this@LanguageFragment.selectedLanguage?.languageName ?: language.languageName)

                                        navigateAhead()
                                    }
                                }
                            }
                            binding.defaultLanguageItem.methodRadio.isChecked = false
                            this@LanguageFragment.selectedLanguage = language
                        }
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing once the view is gone. popUpTo(languageFragment, inclusive = true, saveState =
     * false) removes this screen from the back stack.
     */
    private fun navigateToMain() {
        // Only navigate while this fragment is the current destination
        view?.let {
            if (findNavController()
                    .currentDestination?.id == R.id.languageFragment
            ) {
                findNavController()
                    .navigate(
                        R.id.action_languageFragment_to_mainActivity,
                        null,
                        NavOptions.Builder().setPopUpTo(
                            R.id.languageFragment,
                            true,
                            false
                        ).build()
                    )
            }
        }

    }
    /**
     * Same destination and pop options as navigateToMain, but with no check that the view still
     * exists.
     */
    private fun onNavigateToMain(){
        // Only navigate while this fragment is the current destination
        if (findNavController()
                .currentDestination?.id == R.id.languageFragment)
        {
            findNavController()
                .navigate(
                    R.id.action_languageFragment_to_mainActivity,
                    null,
                    NavOptions.Builder().setPopUpTo(
                        R.id.languageFragment,
                        true,
                        false
                    ).build()
                )
        }
    }
    /**
     * Opens the tutorial and removes this screen from the back stack, so back from the tutorial
     * does not return here.
     */
    private fun navigateToNext() {
        // Only navigate while this fragment is the current destination
        if (findNavController()
                .currentDestination?.id == R.id.languageFragment)
        {
            findNavController()
                .navigate(
                    R.id.action_languageFragment_to_tutorial,
                    null,
                    NavOptions.Builder().setPopUpTo(
                        R.id.languageFragment,
                        true,
                        false
                    ).build()
                )
        }
    }
    fun navigateAhead() {
        // Saves the chosen language and marks the language step as done before deciding where to
        // go next.
        appHolder?.let {
            // Stores the selected language code, if any, together with LANGUAGE_SET = 1 in
            // "app_data".
            val editor = it.context.getSharedPreferences("app_data", 0).edit()
            selectedLanguage?.let { lang -> editor.putString("pd", lang.languageCode) }
            editor.putInt("LANGUAGE_SET", 1).apply()
            editor.apply()
        }

        // Handles the flow after a language is chosen, depending on premium state,
        // flow strategy and app run count.
        val isProUser = appHolder?.context?.getSharedPreferences("app_data", 0)?.getBoolean("premium_user", false) == true
        logValue("navigateAhead: $isProUser ","LanguageFragment")
        // runCount is null when appHolder is null, so every runCount == 1 check below fails and
        // only a log line is written.
        val runCount = appHolder?.context?.getSharedPreferences("app_data", 0)?.getInt("APP_RUN_COUNT", 0)
        logValue("navigateAhead: $runCount","LanguageFragment")
        // For premium users, strategies 1, 2 and 3 all open the tutorial on the first run. Any
        // other run count or strategy only logs.
        if (isProUser)
        {
            logValue("Premium User Navigation","LanguageFragment")
            when (AppConfig.flowStrategy) {
                2 -> {
                    if (runCount == 1) {
                        logValue("navigateAhead: 1st Run","LanguageFragment")
                        navigateToNext()
                    } else {
                        logValue("navigateAhead: app count wrong value & un-handled flow!","LanguageFragment")
                    }
                }
                1 -> {
                    if (runCount == 1) {
                        logValue("navigateAhead: 1st Run","LanguageFragment")
                        navigateToNext()
                    } else {
                        logValue("navigateAhead: app count wrong value & un-handled flow!","LanguageFragment")
                    }
                }
                3 -> {
                    if (runCount == 1) {
                        logValue("navigateAhead: 1st Run","LanguageFragment")
                        navigateToNext()
                    } else {
                        logValue("navigateAhead: app count wrong value & un-handled flow!","LanguageFragment")
                    }
                }
                else -> {
                    logValue("navigateAhead: flow strategy wrong value!","LanguageFragment")
                }
            }
        }
        else
        {
            logValue("Non Premium User Navigation","LanguageFragment")
            // Non-premium routing, on the first run only: strategy 1 may show an interstitial
            // before the tutorial, strategy 2 goes straight to main, and strategy 3 sets
            // premiumStatus and opens the tutorial.
            when (AppConfig.flowStrategy) {
                1 -> {
                    if (runCount == 1) {
                        // Show the interstitial if the splash one was not shown yet
                        logValue("navigateAhead: 1st Run","LanguageFragment")
                        activity?.let { activity->
                            appHolder?.let { holder ->
                                val splashShown = holder.context.getSharedPreferences("app_data", 0)
                                    .getBoolean("SPLASH_INTERSTITIAL_FIRST_SHOWN", false)
                                logValue("navigateAhead: SPLASH_INTERSTITIAL_FIRST_SHOWN $splashShown","LanguageFragment")
                                // The interstitial is considered only when the splash interstitial
                                // has not been shown yet and AppConfig.interstitialEnabled is
                                // true. Otherwise the tutorial opens directly.
                                if (!splashShown) {
                                    if (AppConfig.interstitialEnabled) {
                                        // navigateToNext is passed as the trailing lambda, so the
                                        // tutorial opens only when InterstitialAds calls it back.
                                        InterstitialAds.showInterstitial(
                                            activity,
                                            "ca-app-pub-0000000000000000/0000000000",
                                            true
                                        ) {
                                            navigateToNext()
                                        }
                                    } else {
                                        navigateToNext()
                                    }
                                } else {
                                    // The splash interstitial was already shown, so this goes to
                                    // main and skips the tutorial.
                                    navigateToMain()
                                }
                            }
                        }
                    } else {
                        logValue("navigateAhead: app count wrong value & un-handled flow!","LanguageFragment")
                    }
                }
                2 -> {
                    if (runCount == 1) {
                        logValue("navigateAhead: 1st Run","LanguageFragment")
                        onNavigateToMain()
                    } else {
                        logValue("navigateAhead: app count wrong value & un-handled flow!","LanguageFragment")
                    }
                }
                3 -> {
                    if (runCount == 1) {
                        logValue("navigateAhead: 1st Run","LanguageFragment")
                        (activity as MainActivity?)?.let { mainActivity ->
                            mainActivity.premiumStatus.value = true
                        }

                        navigateToNext()
                    } else {
                        logValue("navigateAhead: app count wrong value & un-handled flow!","LanguageFragment")
                    }
                }
                else -> {
                    logValue("navigateAhead: flow strategy wrong value!","LanguageFragment")
                }
            }
        }
    }

    companion object {
        // Tints the radio button, text and background of a language row by its checked state
        @JvmStatic
        fun updateItemColors(itemView: LanguageItemBinding) {
            // Reads the radio's current isChecked state instead of listening for changes, so
            // callers must call this after every change to isChecked. Checked rows get white text
            // and the selected tints; unchecked rows get the unselected text color and a
            // transparent background.
            val radio = itemView.methodRadio
            val root = itemView.primary
            radio.buttonTintList = if (radio.isChecked) {
                ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.radio_selected))
            } else {
                ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.radio_unselected))
            }
            if (radio.isChecked) {
                itemView.languageName.setTextColor(Color.WHITE)
                root.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.language_item_selected))
            } else {
                itemView.languageName.setTextColor(ContextCompat.getColor(root.context, R.color.language_text_unselected))
                root.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            }
        }
    }
}
