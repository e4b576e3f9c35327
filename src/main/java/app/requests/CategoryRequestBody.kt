package app.requests

import androidx.annotation.Keep

/** One template category's request, as the failure log records it (JSON). */
@Keep
data class CategoryRequestBody(val category_id: String, val Authorization: String)
