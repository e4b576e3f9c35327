package utils

/**
 * Keys of the attribution and analytics SDKs that MainActivity starts. They point at the stand-ins
 * in stubs/, which need no real key.
 */
object AppConstants {
    const val tenjinApiKey: String = "TENJIN_API_KEY"
    const val facebookAppId: String = "0"
    const val facebookClientToken: String = "FACEBOOK_CLIENT_TOKEN"
    const val tiktokAppIds: String = "0"
}
