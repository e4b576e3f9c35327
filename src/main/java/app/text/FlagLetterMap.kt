package app.text

/**
 * Maps each letter A-Z of a country code to its regional indicator symbol (U+1F1E6 for A), the
 * pair of which CountryFlagEmoji shows as a flag.
 */
object FlagLetterMap {
    val builder: () -> Map<Char, Int> = { ('A'..'Z').associateWith { 0x1F1E6 + (it - 'A') } }
}
