/*
 * Disposable handle whose dispose calls removeCallbacks with its runnable on the owner
 * dispatcher's handler.
 */
package asyncutil;

import kotlinx.coroutines.DisposableHandle;

public final class CancelRunnable implements DisposableHandle {
   public final Runnable action;
   public final HandlerDispatcher owner;

   public CancelRunnable(HandlerDispatcher owner, Runnable action) {
      this.owner = owner;
      this.action = action;
   }

   @Override
   public final void dispose() {
      this.owner.handler.removeCallbacks(this.action);
   }
}
