package app.requests

import androidx.annotation.Keep

/** The face-swap template list's request, as the failure log records it (JSON). */
@Keep
data class TemplateRequestBody(val Authorization: String)
