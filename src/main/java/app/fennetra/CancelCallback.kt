/*
 * Adapts an (index, message) cancel callback into a one-argument String handler by supplying its
 * stored index, whatever kind is.
 */
package app.fennetra

class CancelCallback(
    private val callback: (Int, String) -> Unit,
    private val index: Int,
    private val kind: Int,
) : (String) -> Unit {

    override fun invoke(cancel: String) {
        when (kind) {
            0 -> {

                callback(index, cancel)
            }
            else -> {

                callback(index, cancel)
            }
        }
    }

}
