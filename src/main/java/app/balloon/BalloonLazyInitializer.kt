/*
 * Holds three factory lambdas; each call makes a new Channel, a main-dispatcher CoroutineScope or
 * a main-looper Handler.
 */
package app.balloon

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel

internal object BalloonLazyInitializer {
  val lazyDefaultValue = { Channel<Any>() }

  val lazyDispatcher = { CoroutineScope(Dispatchers.Main) }

  val lazyHandler = { Handler(Looper.getMainLooper()) }
}
