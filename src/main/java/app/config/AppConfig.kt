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
    /** The session the analytics event names carry (the background changer's purchase event). */
    @JvmField var sessionNumber: Int = 0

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

    // Read under other names: the servers. Storage results are paths under the storage server, the
    // upscale result under the enhance server, the face swap result under the face swap server.
    val useStorage: Boolean get() = storageApiType
    val useStorageApi: Boolean get() = storageApiType
    val useStorageImages: Boolean get() = storageApiType
    val isStorageEnabled: Boolean get() = storageApiType
    val IS_INCLUDE_IMAGEKIT: Boolean get() = storageApiType
    val isHdEnhanceEnabled: Boolean get() = storageApiType
    val mediaBaseUrl: String get() = storageBaseUrl
    val imagePrefix: String get() = storageBaseUrl
    val BASE_URI: String get() = baseUrl
    val imageBaseUrl: String get() = baseUrl
    val imageUrlPrefix: String get() = baseUrl
    val imageDataPrefix: String get() = baseUrl
    val serverBaseUrl: String get() = galbeRioBaseUrl
    val templateBaseUrl: String get() = galbeRioBaseUrl
    // The failed call's service, sent as the url of a failure log
    val enhanceLogId: String get() = baseUrl
    val appKey: String get() = baseUrl
    val colorizeLogId: String get() = colorizeBaseUrl
    val appId: String get() = galbeRioBaseUrl
    val appVersion: String get() = storageBaseUrl
    // Failure logging switches
    val enhancerLoggingEnabled: Boolean get() = isLoggingEnhancerOn
    val loggingEnabled: Boolean get() = isLoggingEnhancerOn
    val colorizeLoggingEnabled: Boolean get() = isLoggingColorizeOn
    val isGalbeRioLoggingEnabled: Boolean get() = isLoggingGalbeRioOn
    val isLoggingEnabled: Boolean get() = isLoggingGalbeRioOn
    val isStorageLoggingEnabled: Boolean get() = isLoggingStorageOn
    val IS_STORAGE_LOGGING: Boolean get() = isLoggingStorageOn

    // Read under other names: the start and the ads
    val splashInterstitialEnabled: Boolean get() = splashAdType
    val splashNativeEnabled: Boolean get() = splashNativeOn
    val nativeAdsEnabled: Boolean get() = splashNativeOn
    val skipFirstRunAd: Boolean get() = !firstRunAdPlacement
    val premiumScreenType: Int get() = s1PremiumScreen
    val interstitialIntervalSeconds: Int get() = interstitialCapping
    // the premium screen of step one (flow strategy 1) and step two (flow strategy 2)
    val stepOneStrategy: Int get() = s1PremiumScreen
    val stepTwoStrategy: Int get() = s2PremiumScreen
    val flow: Int get() = s2PremiumScreen
    // the one interstitial switch remote config writes
    val interstitialEnabled: Boolean get() = splashAdType
    val useInterstitial: Boolean get() = splashAdType
    /** Native ads on the onboarding pages (1 = on); no remote key sets it. */
    @JvmField var nativeAdsFlag: Int = 0

    // Read under other names: the free-use limits
    val maxColorizeSaveCount: Int get() = colorizeSaveCount
    val freeColorizeLimit: Int get() = colorizeSaveCount
    val COLORIZE_REVENUECAT_MAXIMUMCOUNT: Int get() = colorizeSaveCount
    val galbeRioSaveLimit: Int get() = galbeRioSaveCount
    val maxGalbeRioSaves: Int get() = galbeRioSaveCount
    val freeGalbeRioLimit: Int get() = galbeRioSaveCount

    // Read under other names: the paywall flow (1 to 3) that purchase events name as "s<flow>"
    val lifetimeSuffix: Int get() = flowStrategy
    val paywallVersion: Int get() = flowStrategy
}
