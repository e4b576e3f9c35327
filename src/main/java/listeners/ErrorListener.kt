package listeners

/** The API error callback (message, code) under the name ApiErrorHandler kinds 4 and 5 cast to. */
typealias ErrorListener = (String, String) -> Unit
