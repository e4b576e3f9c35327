/*
 * One lambda class serves three purposes chosen by type. Type 0 makes a dismiss runnable. Type 1
 * returns the shared BalloonPreferences instance, creating it under a lock with a second check so
 * two threads cannot both create one. Any other type marks the balloon not showing, closes both
 * popup windows and removes the pending auto-dismiss callback.
 */
package app.balloon

import android.content.Context

internal class BalloonLazyProvider(private val balloon: Balloon, private val type: Int) : () -> Any? {
  override fun invoke(): Any? {
    if (type == 0) {
      return BalloonDismissRunnable(this.balloon)
    } else if (type == 1) {
      val context = this.balloon.context
      var preferences = BalloonPreferences.instance
      if (preferences == null) {
        synchronized(BalloonPreferences) {
          preferences = BalloonPreferences.instance
          if (preferences == null) {
            preferences = BalloonPreferences()
            BalloonPreferences.instance = preferences
            context.getSharedPreferences("com.skydoves.balloon", Context.MODE_PRIVATE)
          }
        }
      }
      return preferences
    } else {
      this.balloon.isShowing = false
      this.balloon.bodyWindow.dismiss()
      this.balloon.overlayWindow.dismiss()
      this.balloon.handler.removeCallbacks(this.balloon.autoDismissRunnable)
      return Unit
    }
  }
}
