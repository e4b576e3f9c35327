// Stand-in for the shrunk name of lifecycle-runtime-ktx's repeatOnLifecycle: runs the block each
// time the lifecycle is at least started, until it is destroyed.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

suspend fun Lifecycle.h(block: suspend CoroutineScope.() -> Unit) = repeatOnLifecycle(Lifecycle.State.STARTED, block)
