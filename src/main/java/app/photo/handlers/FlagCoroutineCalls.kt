package app.photo.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

/**
 * The connectivity flow's coroutines in the form their callers build them (the shrunk coroutine
 * classes took the state and a null continuation): each gives the block that runs the suspend
 * function of the same name.
 */
fun EnableFlagCoroutine(state: x9.w_2, completion: Any?): suspend CoroutineScope.() -> Unit =
    { EnableFlagCoroutine(state, this) }

fun DisableFlagCoroutine(state: x9.w_2, completion: Any?): suspend CoroutineScope.() -> Unit =
    { DisableFlagCoroutine(state, this) }

/** The producer of MainActivity's connectivity flow over its view model, as callbackFlow takes it. */
fun NetworkCallbackCoroutine(state: RowInserter): suspend ProducerScope<Boolean>.() -> Unit =
    { NetworkCallbackCoroutine(state, x9.v_2(this)) }
