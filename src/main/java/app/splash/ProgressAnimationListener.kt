package app.splash

import android.animation.ValueAnimator
import com.gardevex.aiphotoenhancer.ui.fragments.splash.SplashFragment

/**
 * Moves the splash progress bar with the animator; when the bar reaches [max] the splash finishes
 * its progress and goes on.
 */
class ProgressAnimationListener(val fragment: SplashFragment, val max: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The binding outlives the view, so the view is checked before touching it.
        if (fragment.view == null) return
        val progress = animation.animatedValue as Int
        fragment.binding.progressBar.progress = progress
        if (progress >= max) {
            fragment.finishProgress()
        }
    }
}
