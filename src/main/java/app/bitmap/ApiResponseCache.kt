package app.bitmap

import app.config.AppConfig

/** Values kept between a server call and the screens and failure logs that follow it. */
object ApiResponseCache {
    /** The text of the last server response, sent with a failure log and then cleared. */
    @JvmField var lastResponse: String? = null

    @JvmField var apiKey: String = ""
    @JvmField var authorization: String = ""
    @JvmField var requestKey: String = ""
    @JvmField var storageName: String = ""

    /** Background templates' files are paths under the enhance server. */
    val baseUrl: String get() = AppConfig.baseUrl
}
