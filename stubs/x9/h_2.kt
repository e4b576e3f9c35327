// Stand-in for the shrunk kotlinx.coroutines channel (BufferedChannel, internal), over the real
// Channel: k(cause, cancel) closes it, g() takes the next element still queued or null.
package x9

import kotlinx.coroutines.channels.Channel

open class h_2(val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    fun k(cause: Throwable?, cancel: Boolean): Boolean = channel.close(cause)

    fun g(): Any? = channel.tryReceive().getOrNull()
}
