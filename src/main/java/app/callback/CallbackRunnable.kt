/*
 * Lets one Runnable type stand in for several posted tasks. The constructor fixes a target and an
 * index, and run() casts the target to the type that index expects and performs that task. Most
 * branches forward to a single static or member call. Index 2 builds an arc path and animates a
 * home screen's floating layout along it, and index 5 delivers a finished Lottie task's result to
 * its listeners.
 */
package app.callback

import android.animation.ObjectAnimator
import android.graphics.Path
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.utils.Logger
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor
import home.HomeAnimatorListener
import u8.c_2

// Runs one of several unrelated callbacks on the given target, chosen by index.
class CallbackRunnable(
    val target: Any,
    val index: Int
) : Runnable {
    override fun run() {
        // Any index outside 0 to 5 takes the last branch. The target must match its index, or the
        // cast throws ClassCastException.
        when(index) {
            0 -> InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)
            1 -> LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            2 -> {
                val fragment = target as HomeFragment
                val anchor = fragment.getBinding().anchorView
                // Without an anchor view, nothing is animated.
                if (anchor != null) {
                    val thePathToFollow = Path()
                    // The arc's oval spans from half the anchor width to the anchor width less a
                    // third of the layout width, and from the top to half the anchor height plus
                    // half the layout height. Starting at 180 degrees and sweeping -90 traces a
                    // quarter from the oval's left middle to its top. For example, an anchor 600
                    // wide and a layout 300 wide give left 300 and right 500.
                    thePathToFollow.arcTo(
                        (anchor.width / 2).toFloat(),
                        0f,
                        anchor.width.toFloat() - (fragment.getBinding().floatingLayout.getRoot() as ConstraintLayout).width / 3,
                        (anchor.height / 2).toFloat() + (fragment.getBinding().floatingLayout.getRoot() as ConstraintLayout).height / 2,
                        180f,
                        -90f,
                        true
                    )
                    // Given two properties and a Path, the animator drives the layout's X from the
                    // path's x values and its Y from the path's y values over 1.5 seconds.
                    val backAnimator =
                        ObjectAnimator.ofFloat(
                            fragment.getBinding().floatingLayout.getRoot() as ConstraintLayout,
                            View.X,
                            View.Y,
                            thePathToFollow
                        )
                    backAnimator.duration = 1500L
                    backAnimator.start()
                    backAnimator.addListener(HomeAnimatorListener())
                }
            }
            3 -> RewardedAdDelegate.n(target as RewardedAdDelegate)
            4 -> (target as c_2).a.rewardedAdDelegate.showAd()
            5 -> {
                // The cast is unchecked, so the task's generic type is not verified.
                val task = target as LottieTask<Any>
                val result = task.result
                // A task with no result yet notifies nobody.
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        synchronized(task) {
                            // Listeners are copied before the loop, so a listener that adds or
                            // removes listeners during onResult does not disturb the iteration.
                            for (listener in ArrayList(task.successListeners)) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        val exception = result.exception
                        synchronized(task) {
                            val failureListenersCopy = ArrayList(task.failureListeners)
                            // With no failure listeners, the error is logged as a warning instead
                            // of going unreported.
                            if (failureListenersCopy.isEmpty()) {
                                Logger.warning(
                                    "Lottie encountered an error but no failure listener was added:",
                                    exception
                                )
                            } else {
                                for (listener in failureListenersCopy) {
                                    listener.onResult(exception)
                                }
                            }
                        }
                    }
                }
            }
            else -> (target as MraidInteractor).handleVisibilityParamsCheck()
        }
    }
}
