/*
 * Wraps a CancelCallback as a String handler and passes each cancel message straight to it for
 * every kind value.
 */
package app.fennetra

class CancelHandler(
    private val cancelCallback: CancelCallback,
    private val kind: Int,
) : (String) -> Unit {

    override fun invoke(cancel: String) {
        when (kind) {
            0 -> {

                cancelCallback.invoke(cancel)
            }
            else -> {

                cancelCallback.invoke(cancel)
            }
        }
    }

}
