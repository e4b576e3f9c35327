// Stand-in for Firebase transport's LogEventDropped.Reason (not served), under the shrunk code's
// spelling.
package health

enum class DropReason { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }
