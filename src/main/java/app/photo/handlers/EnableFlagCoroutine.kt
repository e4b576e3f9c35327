/*
 * Casts the state to x9.v_2 and calls b(true) on its d field.
 */
package app.photo.handlers

suspend fun EnableFlagCoroutine(
    state: x9.w_2,
    scope: coroutine.context.G_2
) {
    (state as x9.v_2).d.b(true)
}
