/*
 * Turns a Unicode code point into its String of one or two chars.
 */
package app.text

class CodePointToString : (Int) -> String {
    override operator fun invoke(codePoint: Int): String =
        String(Character.toChars(codePoint))

    companion object {
        val converter = CodePointToString()
    }
}
