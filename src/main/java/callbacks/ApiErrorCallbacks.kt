package callbacks

/** API error callbacks (message, code) under the names ApiErrorHandler kinds 2 and 3 cast to. */
typealias ErrorCallback = (String, String) -> Unit

typealias FailureCallback = (String, String) -> Unit
