// Stand-in for Firebase Remote Config's FirebaseRemoteConfigClientException (not served): a config
// that could not be parsed.
package exceptions

class ConfigParseException(message: String?, cause: Throwable?) : Exception(message, cause)
