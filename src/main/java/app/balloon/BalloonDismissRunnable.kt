/*
 * A Runnable whose only job is calling balloon.dismiss(), so a dismiss can be posted.
 */
package app.balloon

internal class BalloonDismissRunnable(private val balloon: Balloon) : Runnable {
  override fun run() {
    balloon.dismiss()
  }
}
