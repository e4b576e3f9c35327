/*
 * Holds an optional session id. Equality and hashing use only that id, so two instances with a
 * null id are equal and both hash to 0.
 */
package firebase.sessions

/**
 * Session data holding the current session id.
 */
class SessionData(
  val sessionId: String?
) {

  override fun equals(other: kotlin.Any?) : Boolean {
    if (this === other) return true

    if (other !is SessionData) return false

    if (sessionId != other.sessionId) return false

    return true
  }

  override fun hashCode() : Int {
    var result = sessionId?.hashCode() ?: 0
    return result
  }

  override fun toString() = "FirebaseSessionsData(sessionId=$sessionId)"
}
