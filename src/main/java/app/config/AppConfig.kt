package app.config

/**
 * The app's settings. Remote config writes them (app.app.callbacks.ResultCallback.applyRemoteConfig),
 * starting from the defaults XML that the app ships; the screens read them, some under other names,
 * which are joined below to the value written.
 */
object AppConfig {
    // Written by remote config
    @JvmField var homeUi: Boolean = false
    @JvmField var homeMainCardUi: Int = 0
    @JvmField var weeklyTrialDays: Int = 3
    @JvmField var storageApiType: Boolean = false
    @JvmField var flowStrategy: Int = 2
    @JvmField var splashAdType: Boolean = false
    @JvmField var s1PremiumScreen: Int = 1
    @JvmField var s2PremiumScreen: Int = 2
    @JvmField var s3PremiumScreen: Int = 1
    @JvmField var s3PremiumScreenAlternateRun: Int = 1
    @JvmField var firstRunAdPlacement: Boolean = false
    @JvmField var colorizeSaveCount: Int = 3
    @JvmField var galbeRioSaveCount: Int = 3
    @JvmField var splashNativeMedia: Boolean = false
    @JvmField var splashNativeOn: Boolean = false
    @JvmField var homeAdType: Int = 0
    @JvmField var progressDialogNativeMedia: Boolean = false
    @JvmField var interstitialCapping: Int = 30
    @JvmField var isTrialOn: Boolean = false
    @JvmField var isTrialV2On: Boolean = false
    @JvmField var customTemplatePosition: Boolean = false

    // Servers, written by remote config
    @JvmField var storageBaseUrl: String = ""
    @JvmField var baseUrl: String = ""
    @JvmField var galbeRioBaseUrl: String = ""
    @JvmField var colorizeBaseUrl: String = ""
    @JvmField var loggingBaseUrl: String = ""
    @JvmField var isLoggingEnhancerOn: Boolean = false
    @JvmField var isLoggingColorizeOn: Boolean = false
    @JvmField var isLoggingGalbeRioOn: Boolean = false
    @JvmField var isLoggingStorageOn: Boolean = false

    // Read under other names: the start and the ads
    val splashInterstitialEnabled: Boolean get() = splashAdType
    val splashNativeEnabled: Boolean get() = splashNativeOn
    val nativeAdsEnabled: Boolean get() = splashNativeOn
    val skipFirstRunAd: Boolean get() = !firstRunAdPlacement
    val premiumScreenType: Int get() = s1PremiumScreen
    val interstitialIntervalSeconds: Int get() = interstitialCapping

    // Read under other names: the free-use limits
    val maxColorizeSaveCount: Int get() = colorizeSaveCount
    val freeColorizeLimit: Int get() = colorizeSaveCount
    val COLORIZE_REVENUECAT_MAXIMUMCOUNT: Int get() = colorizeSaveCount
    val galbeRioSaveLimit: Int get() = galbeRioSaveCount
    val maxGalbeRioSaves: Int get() = galbeRioSaveCount
    val freeGalbeRioLimit: Int get() = galbeRioSaveCount
}
