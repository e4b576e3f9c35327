package handlers

import com.gardevex.aiphotoenhancer.retrofit.colorizer.model.ColorizedImage

/** The colorize call's callbacks, as app.api.ApiRequestCoroutine takes them. */
typealias SuccessHandler = (ColorizedImage) -> Unit

typealias ErrorHandler = (String, String) -> Unit

typealias CancelHandler = (String) -> Unit
