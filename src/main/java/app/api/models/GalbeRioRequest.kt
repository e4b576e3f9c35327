package app.api.models

import androidx.annotation.Keep

/**
 * A face swap call's parameters, as the failure log records them (JSON): the two images, then the
 * key, package, time zone and token it was sent with.
 */
@Keep
data class GalbeRioRequest(
    val source_img: String,
    val target_img: String,
    val api_key: String,
    val packagename: String,
    val time: String,
    val Authorization: String
)
