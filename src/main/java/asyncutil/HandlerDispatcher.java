package asyncutil;

import android.os.Handler;

/** The dispatcher that runs coroutines on an Android Handler; CancelRunnable removes its posted blocks. */
public final class HandlerDispatcher {
   public final Handler handler;

   public HandlerDispatcher(Handler handler) {
      this.handler = handler;
   }
}
