package app.balloon

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * These are lambdas, not values: every call makes a new scope or Handler.
 */
internal object BalloonLazyInitializer {
  val lazyDefaultValue = { W9.l_2.F(0, 7, null) }

  val lazyDispatcher = { CoroutineScope(Dispatchers.Main) }

  val lazyHandler = { Handler(Looper.getMainLooper()) }
}
