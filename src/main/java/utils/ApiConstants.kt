package utils

/**
 * The storage server's client token, sent with the face swap's uploads. The stand-in server asks
 * for none.
 */
object ApiConstants {
    const val clientId: String = ""
}
