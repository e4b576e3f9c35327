/*
 * Describes a language by country code, name, flag and language code, which defaults to "en".
 */
package com.gardevex.aiphotoenhancer.models

import androidx.annotation.Keep

@Keep
data class Language(
    val countryCode: String,
    val languageName: String,
    val languageCode: String = "en",
    val flag: String
)
