/*
 * Wraps a thread check as a no-argument function reference. The kind value picks which check
 * invoke performs, and the first constructor fills in the matching reference name and signature
 * with ThreadDispatcher.threadUtils as receiver.
 */
package app.threading

import android.os.Looper
import androidx.activity.z_2
import kotlin.jvm.internal.FunctionReferenceImpl

class ThreadCheckFunction : FunctionReferenceImpl, Function0<Any?> {

    /**
     * 0 tests for a background thread name, 1 for a blocking thread name and 2 for any thread
     * other than main; other values call e on the receiver.
     */
    val kind: Int

    constructor(kind: Int) : super(
        0,
        ThreadDispatcher.threadUtils,
        RowInserter::class.java,
        when (kind) {
            1 -> "isBlockingThread"
            2 -> "isNotMainThread"
            else -> "isBackgroundThread"
        },
        when (kind) {
            1 -> "isBlockingThread()Z"
            2 -> "isNotMainThread()Z"
            else -> "isBackgroundThread()Z"
        },
        0
    ) {
        this.kind = kind
    }

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        kind: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    override fun invoke(): Any? {
        return when (this.kind) {
            // Kinds 0 and 1 go only by the thread name prefix, so any thread named that way
            // passes.
            0 -> {
                Thread.currentThread().name.startsWith("Firebase Background Thread #")
            }
            1 -> {
                Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            }
            2 -> {
                !Looper.getMainLooper().isCurrentThread
            }
            else -> {
                (receiver as z_2).e()
                Unit
            }
        }
    }
}
