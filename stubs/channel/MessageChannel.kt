// Stand-in for the shrunk kotlinx.coroutines channel surface a merged actor calls from Java (its
// trySend returns the unboxed ChannelResult, whose failed and closed states are internal): hands on
// to a real unlimited Channel and answers its failed and closed results as the signals below.
package channel

import kotlinx.coroutines.channels.Channel

/** ChannelResult.Failed: the item was not taken. */
open class BusySignal

/** ChannelResult.Closed: the channel is closed, with the cause it was closed with (null if normally). */
class ClosedSignal(@JvmField val cause: Throwable?) : BusySignal()

/** ClosedSendChannelException: a send to a channel that was closed normally. */
class ClosedChannelException(message: String?) : IllegalStateException(message)

class MessageChannel(@JvmField val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    /** The item on success; a ClosedSignal or a BusySignal when it was not taken. */
    fun trySend(item: Any?): Any? {
        val result = channel.trySend(item)
        return when {
            result.isClosed -> ClosedSignal(result.exceptionOrNull())
            result.isFailure -> BusySignal()
            else -> item
        }
    }

    suspend fun receive(): Any? = channel.receive()
}
