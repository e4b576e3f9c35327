/*
 * Builds a flag emoji from a country code by mapping its last two letters, uppercased, through a
 * lazy letter table to code points.
 */
package app.text

import app.common.LazyFactory

public abstract class CountryFlagEmoji {
    public companion object {
        public val letterIndexMap: Lazy<Map<Char, Int>> =
            LazyFactory.create(FlagLetterMap.builder)

        /**
         * Letters missing from the table become code point 0; "en-us" uses "US".
         */
        public fun toFlagEmoji(countryCode: String): String =
            countryCode.uppercase().takeLast(2)
                .map { letterIndexMap.value[it] ?: 0 }
                .joinToString(separator = "", transform = CodePointToString.converter)
    }
}
