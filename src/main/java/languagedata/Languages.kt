/*
 * Holds a fixed list of seventeen languages, each with country code, name, language code and flag
 * emoji. It hands the list out either as the shared list or as a fresh mutable copy, with English
 * first.
 */
package languagedata

import com.gardevex.aiphotoenhancer.models.Language

/**
 * The languages the app offers. English is the fallback for a code not in the list.
 */
object Languages {
    /**
     * Entries after English run alphabetically by languageName, so a new language belongs at its
     * alphabetical place to keep that order.
     */
    private val languages = listOf(
        Language(countryCode = "US", languageName = "English", languageCode = "en", flag = "\uD83C\uDDFA\uD83C\uDDF8"),
        Language(countryCode = "SA", languageName = "Arabic", languageCode = "ar", flag = "\uD83C\uDDF8\uD83C\uDDE6"),
        Language(countryCode = "CN", languageName = "Chinese", languageCode = "zh", flag = "\uD83C\uDDE8\uD83C\uDDF3"),
        Language(countryCode = "FR", languageName = "French", languageCode = "fr", flag = "\uD83C\uDDEB\uD83C\uDDF7"),
        Language(countryCode = "DE", languageName = "German", languageCode = "de", flag = "\uD83C\uDDE9\uD83C\uDDEA"),
        Language(countryCode = "IN", languageName = "Hindi", languageCode = "hi", flag = "\uD83C\uDDEE\uD83C\uDDF3"),
        Language(countryCode = "ID", languageName = "Indonesian", languageCode = "in", flag = "\uD83C\uDDEE\uD83C\uDDE9"),
        Language(countryCode = "IT", languageName = "Italian", languageCode = "it", flag = "\uD83C\uDDEE\uD83C\uDDF9"),
        Language(countryCode = "JP", languageName = "Japanese", languageCode = "ja", flag = "\uD83C\uDDEF\uD83C\uDDF5"),
        Language(countryCode = "KR", languageName = "Korean", languageCode = "ko", flag = "\uD83C\uDDF0\uD83C\uDDF7"),
        Language(countryCode = "IR", languageName = "Persian", languageCode = "fa", flag = "\uD83C\uDDEE\uD83C\uDDF7"),
        Language(countryCode = "PT", languageName = "Portuguese", languageCode = "pt", flag = "\uD83C\uDDF5\uD83C\uDDF9"),
        Language(countryCode = "RU", languageName = "Russian", languageCode = "ru", flag = "\uD83C\uDDF7\uD83C\uDDFA"),
        Language(countryCode = "ES", languageName = "Spanish", languageCode = "es", flag = "\uD83C\uDDEA\uD83C\uDDF8"),
        Language(countryCode = "TR", languageName = "Turkish", languageCode = "tr", flag = "\uD83C\uDDF9\uD83C\uDDF7"),
        Language(countryCode = "PK", languageName = "Urdu", languageCode = "ur", flag = "\uD83C\uDDF5\uD83C\uDDF0"),
        Language(countryCode = "VN", languageName = "Vietnamese", languageCode = "vi", flag = "\uD83C\uDDFB\uD83C\uDDF3")
    )

    /**
     * Returns the same read-only list on every call, so all callers share one instance and cannot
     * add or remove entries through it.
     */
    @JvmStatic
    fun all(): List<Language> = languages

    /**
     * Copies into a new ArrayList on each call, so a caller may sort or edit its copy without
     * changing what all() or later callers see.
     */
    @JvmStatic
    fun getLanguages(): ArrayList<Language> = ArrayList(languages)
}
