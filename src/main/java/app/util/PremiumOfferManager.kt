package app.util

/**
 * Timing of the discount offers, in milliseconds from the start of the 50 % offer: the 50 % offer
 * runs offer50Duration; the 70 % offer may start between offer70StartOffset and offer70EndOffset
 * after the 50 % offer ended, and runs offer70Duration().
 */
object PremiumOfferManager {
    @JvmField
    val offer50Duration: Long = 2 * 60 * 60 * 1000L
    @JvmField
    val offer70StartOffset: Int = 24 * 60 * 60 * 1000
    @JvmField
    val offer70EndOffset: Int = 48 * 60 * 60 * 1000

    @JvmStatic
    fun offer70Duration(): Long = 2 * 60 * 60 * 1000L
}
