/*
 * Sets the view to GONE when its animation ends; mode 0 skips the super call that other modes make
 * first.
 */
package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideViewListener(
    private val view: View,
    private val mode: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> view.visibility = View.GONE
            else -> {super.onAnimationEnd(animation); view.visibility = View.GONE}
        }
    }
}
