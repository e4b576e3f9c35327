/*
 * When the popup closes, the card's running animation is cancelled, reset and cleared, and then
 * balloon.dismiss() runs.
 */
package app.balloon

import android.widget.PopupWindow

internal class BalloonDismissListener(private val balloon: Balloon) : PopupWindow.OnDismissListener {
  override fun onDismiss() {
    balloon.binding.balloonCard.apply {
      animation?.let {
        it.cancel()
        it.reset()
      }
      clearAnimation()
    }
    balloon.dismiss()
  }
}
