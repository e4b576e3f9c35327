/*
 * Starts an animation on the balloon's card view. Type 0 only posts a new type 1 instance to the
 * main looper with zero delay, so the work runs on a later main-thread pass rather than inside the
 * caller. Type 1 takes the builder's custom style resource when one is set. Otherwise it picks an
 * animation from the card animation ordinal and, for some choices, the arrow orientation. It
 * starts the animation only when one was produced.
 */
package app.balloon

import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils

internal class BalloonAnimationRunnable(private val balloon: Balloon, private val type: Int) : Runnable {
  override fun run() {
    if (type == 0) {
      Handler(Looper.getMainLooper()).postDelayed(
        BalloonAnimationRunnable(balloon, 1),
        0L,
      )
    } else {
      val builder = balloon.builder
      // Int.MIN_VALUE marks "no custom style", which is the builder's default, so the
      // ordinal-based choice below normally decides.
      var customAnimationRes = builder.balloonCardAnimationStyle
      // Raw animation resource ids, chosen by card animation type and arrow orientation
      val animation = if (customAnimationRes != Int.MIN_VALUE) {
        AnimationUtils.loadAnimation(balloon.context, customAnimationRes)
      } else {
        // Ordinal 0, or any ordinal above 3, gives null, so no animation starts; the builder's
        // default NONE takes this path if it is ordinal 0.
        when (builder.balloonCardAnimation.ordinal) {
          1 -> {
            customAnimationRes = if (builder.isVisibleArrow) {
              when (builder.arrowOrientation.ordinal) {
                0 -> 2130771991
                1 -> 2130771987
                2 -> 2130771990
                3 -> 2130771989
                else -> throw NoWhenBranchMatchedException()
              }
            } else {
              // With the arrow hidden, one resource is used whatever the orientation.
              2130771988
            }
            AnimationUtils.loadAnimation(balloon.context, customAnimationRes)
          }

          2 -> {
            // Unlike ordinal 1, this branch ignores isVisibleArrow and always picks by
            // orientation.
            customAnimationRes = when (builder.arrowOrientation.ordinal) {
              0 -> 2130771998
              1 -> 2130771995
              2 -> 2130771997
              3 -> 2130771996
              else -> throw NoWhenBranchMatchedException()
            }
            AnimationUtils.loadAnimation(balloon.context, customAnimationRes)
          }

          3 -> {
            customAnimationRes = 2130771984
            AnimationUtils.loadAnimation(balloon.context, customAnimationRes)
          }

          else -> null
        }
      }
      if (animation != null) {
        balloon.binding.balloonCard.startAnimation(animation)
      }
    }
  }
}
