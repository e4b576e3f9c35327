package app.anim

import android.animation.ValueAnimator
import android.widget.TextView

/**
 * The "working" dots after a card's text: the animator's value (0..3) picks dots[value].
 */
class DotsUpdateListener(val kind: Int, val view: TextView, val dots: Array<String>) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        view.text = dots[value.coerceIn(0, dots.size - 1)]
    }
}
