/*
 * A single Runnable carries a target, two arguments and an integer kind, and run() casts them to
 * the types that kind expects and performs one action. Kinds 1 and 2 work together to show a
 * balloon popup: kind 1 sizes and styles the body and overlay windows, then posts a kind 2
 * instance to place the arrow once the card has been laid out. Kinds 3, 4 and 22 to 24 hold short
 * inline handlers, and the other kinds forward the target and both arguments to one static method.
 * No state is shared between instances beyond the objects passed in.
 */
package app.dispatch

import balloon.AnchorPlacement
import balloon.ArrowPositionRule
import balloon.ArrowSide
import app.balloon.Balloon
import app.balloon.BalloonAnimationRunnable
import app.balloon.BalloonDismissRunnable
import balloon.BalloonWhenMappings
import compat.ImageTint
import future.ResultFuture
import future.SettableResultFuture
import lang.LockedLazy
import lang.UnmatchedBranchException
import mapping.WorkIdMapper
import numbers.Rounding
import consumers.IndexedConsumer
import reveal.RevealRunnable
import vast.VastUrlLoader
import work.CompletionListener
import work.WorkProcessor
import work.WorkRunner
import R.ViewIds
import R.ViewTagRegistry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.browser.customtabs.u_2
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.work.t_2

import com.applovin.impl.b1_2
import com.applovin.impl.b8_2
import com.applovin.impl.g5_2
import com.applovin.impl.j4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.r0_2
import com.applovin.impl.t4_2
import com.applovin.impl.u4_2
import com.applovin.impl.v0_2
import com.applovin.impl.v3_2
import com.applovin.impl.y1_2
import com.applovin.impl.z1
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFd1bSDK
import com.appsflyer.internal.AFj1lSDK
import com.appsflyer.internal.AFj1vSDK
import com.facebook.FacebookRequestError
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.c7_2
import com.ironsource.d5_2
import com.ironsource.dl
import com.ironsource.en
import com.ironsource.gl
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.rj
import com.ironsource.vg
import com.skydoves.balloon.radius.RadiusLayout
import com.skydoves.balloon.vectortext.VectorTextView
import com.smaato.sdk.core.log.LogDomain
import com.smaato.sdk.core.util.Objects
import r3.SuccessCallback
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

import java.util.WeakHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/**
 * Holds one deferred call, chosen by kind. Each kind fixes the runtime types of target, firstArg
 * and secondArg, so creating an instance with a mismatched kind leads to a ClassCastException only
 * when run() executes, not at construction.
 */
class DispatchRunnable(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : Runnable {

    // The string argument is stored as firstArg, the other one as secondArg.
    constructor(target: Any?, secondArg: Any?, firstArg: String?, kind: Int) :
        this(target, firstArg, secondArg, kind)

    /**
     * The kind selects the branch. Any value not matched by 0 to 28, including negatives, falls to
     * the final else branch, which forwards its arguments in swapped order.
     */
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Kind 0 hands the string and the callback to the BiConsumer in that order.
            0 -> (target as BiConsumer<String?, SuccessCallback?>)
                .accept(firstArg as String?, secondArg as SuccessCallback?)
            1 -> {
                val balloon = target as Balloon
                val mainAnchor = firstArg as ImageFilterView
                val placement = secondArg as AnchorPlacement
                val canShow = balloon.canShowAt(mainAnchor)
                // This runs only when canShowAt returned true. A false result makes the whole
                // branch do nothing, so the balloon is neither shown nor marked as showing.
                if (canShow.takeIf { it } != null) {
                    val builder = balloon.builder
                    balloon.isShowing = true
                    val autoDismissDuration = builder.autoDismissDuration
                    // An auto-dismiss duration of -1 means no timer. Any other value posts the
                    // lazily created dismiss runnable on the lazily created handler for that many
                    // milliseconds.
                    if (autoDismissDuration != -1L) {
                        ((balloon.handlerLazy as LockedLazy<*>).value as Handler).postDelayed(
                            (balloon.autoDismissLazy as LockedLazy<*>).value as BalloonDismissRunnable,
                            autoDismissDuration,
                        )
                    }
                    val binding = balloon.binding
                    val text = binding.text as VectorTextView
                    val card: View = binding.card as RadiusLayout
                    balloon.measureTextWithin(text, card)
                    (binding.root as FrameLayout).measure(0, 0)
                    val bodyWindow: PopupWindow = balloon.bodyWindow
                    bodyWindow.width = balloon.balloonWidth()
                    bodyWindow.height = balloon.balloonHeight()
                    // Both -1 values are MATCH_PARENT, which lets the text fill its parent frame.
                    val textParams = FrameLayout.LayoutParams(-1, -1)
                    (binding.text as VectorTextView).layoutParams = textParams
                    val arrowSize = builder.arrowSize
                    val arrowParams = FrameLayout.LayoutParams(arrowSize, arrowSize)
                    val arrow = binding.arrow as ImageView
                    arrow.layoutParams = arrowParams
                    arrow.alpha = builder.arrowAlpha
                    arrow.setPadding(0, 0, 0, 0)
                    val arrowColor = builder.arrowColor
                    // Int.MIN_VALUE marks an unset arrow color, so the arrow is then tinted with
                    // the background color to match the card.
                    if (arrowColor != Int.MIN_VALUE) {
                        ImageTint.setTintList(arrow, ColorStateList.valueOf(arrowColor))
                    } else {
                        ImageTint.setTintList(arrow, ColorStateList.valueOf(builder.backgroundColor))
                    }
                    arrow.outlineProvider = ViewOutlineProvider.BOUNDS
                    // Posting to the card defers arrow placement until after the card's pending
                    // layout pass, so the kind 2 branch reads the card's final x, y, width and
                    // height.
                    card.post(DispatchRunnable(balloon, mainAnchor, arrow, 2))
                    balloon.updateArrowLayout()
                    val overlayWindow: PopupWindow = balloon.overlayWindow
                    val animationStyle = builder.balloonAnimationStyle
                    // Int.MIN_VALUE means no explicit overlay style, so the style is picked from
                    // the overlay animation through BalloonWhenMappings. A mapped value of 1
                    // chooses one fixed style, and every other value chooses the second.
                    if (builder.overlayAnimationStyle == Int.MIN_VALUE) {
                        when (BalloonWhenMappings.arrowSideMapping[builder.overlayAnimation.ordinal]) {
                            1 -> overlayWindow.animationStyle = 2132017166
                            else -> overlayWindow.animationStyle = 2132017168
                        }
                    } else {
                        overlayWindow.animationStyle = builder.overlayAnimationStyle
                    }
                    // The same sentinel selects a built-in body style by animation ordinal.
                    // Ordinals other than 0 to 4 leave the window's animation style untouched.
                    if (animationStyle == Int.MIN_VALUE) {
                        when (builder.balloonAnimation.ordinal) {
                            0 -> bodyWindow.animationStyle = 2132017167
                            1 -> bodyWindow.animationStyle = 2132017165
                            2 -> bodyWindow.animationStyle = 2132017166
                            // For ordinal 3, the content starts INVISIBLE (4) and a RevealRunnable
                            // is posted on it with the builder's reveal duration.
                            3 -> {
                                val contentView = bodyWindow.contentView
                                // Hidden until the reveal animation starts.
                                contentView.visibility = 4
                                contentView.post(RevealRunnable(contentView, builder.circularRevealDuration, 0))
                                bodyWindow.animationStyle = 2132017169
                            }
                            4 -> bodyWindow.animationStyle = 2132017170
                        }
                    } else {
                        bodyWindow.animationStyle = animationStyle
                    }
                    val overlayRunnable = BalloonAnimationRunnable(balloon, 0)
                    (binding.content as FrameLayout).post(overlayRunnable)
                    val placementType = placement.type.ordinal
                    val rtlFactor = builder.rtlFactor
                    val align = placement.align
                    val anchor = placement.anchor
                    // Drop-down offsets relative to the main anchor.
                    val offset: Pair<Int, Int> = when (placementType) {
                        0 -> {
                            val halfAnchorWidth = Rounding.round(anchor.measuredWidth * 0.5f)
                            val halfAnchorHeight = Rounding.round(anchor.measuredHeight * 0.5f)
                            val halfBalloonWidth = Rounding.round(balloon.balloonWidth() * 0.5f)
                            val halfBalloonHeight = Rounding.round(balloon.balloonHeight() * 0.5f)
                            when (align.ordinal) {
                                0 -> -balloon.balloonWidth() * rtlFactor to -(halfBalloonHeight + halfAnchorHeight)
                                1 -> anchor.measuredWidth * rtlFactor to -(halfBalloonHeight + halfAnchorHeight)
                                2 -> {
                                    val x = (halfAnchorWidth - halfBalloonWidth) * rtlFactor
                                    val balloonHeight = balloon.balloonHeight()
                                    x to -(anchor.measuredHeight + balloonHeight)
                                }
                                3 -> (halfAnchorWidth - halfBalloonWidth) * rtlFactor to 0
                                else -> throw UnmatchedBranchException(0)
                            }
                        }
                        // Placement type 1 applies no offset, so the plain drop-down position is
                        // used.
                        1 -> 0 to 0
                        // Placement type 2 measures from the anchor's center point. With the same
                        // 100x40 anchor and 200x80 balloon, align 2 gives (-50, -100), which puts
                        // the balloon's bottom edge on the anchor's vertical center. Align 3 gives
                        // (-50, -20), which puts its top edge there.
                        2 -> {
                            val halfAnchorWidth = Rounding.round(anchor.measuredWidth * 0.5f)
                            val halfAnchorHeight = Rounding.round(anchor.measuredHeight * 0.5f)
                            val halfBalloonWidth = Rounding.round(balloon.balloonWidth() * 0.5f)
                            val halfBalloonHeight = Rounding.round(balloon.balloonHeight() * 0.5f)
                            when (align.ordinal) {
                                0 -> (halfAnchorWidth - balloon.balloonWidth()) * rtlFactor to -halfBalloonHeight - halfAnchorHeight
                                1 -> halfAnchorWidth * rtlFactor to -halfBalloonHeight - halfAnchorHeight
                                2 -> (halfAnchorWidth - halfBalloonWidth) * rtlFactor to -(balloon.balloonHeight() + halfAnchorHeight)
                                3 -> (halfAnchorWidth - halfBalloonWidth) * rtlFactor to -halfAnchorHeight
                                else -> throw UnmatchedBranchException(0)
                            }
                        }
                        else -> throw UnmatchedBranchException(0)
                    }
                    // The window is shown only after size, styles and offsets are all set, and the
                    // arrow and overlay runnables posted earlier run after this call returns.
                    bodyWindow.showAsDropDown(mainAnchor, offset.first, offset.second)
                }
            }
            2 -> {
                val balloon = target as Balloon
                val anchor = firstArg as ImageFilterView
                val arrowHolder: View = secondArg as ImageView
                val builder = balloon.builder
                // With ALIGN_FIXED, the configured orientation is kept even if the popup was
                // moved. Otherwise the arrow's side is corrected from the actual on-screen
                // positions.
                if (builder.arrowPositionRule != ArrowPositionRule.ALIGN_FIXED) {
                    val rect = Rect()
                    anchor.getGlobalVisibleRect(rect)
                    val location = intArrayOf(0, 0)
                    balloon.bodyWindow.contentView.getLocationOnScreen(location)
                    // Flip the arrow when the balloon ended up on the other side of the anchor.
                    val orientation = builder.arrowOrientation
                    val top = ArrowSide.TOP
                    // A TOP arrow expects the balloon below the anchor. If the content's top y is
                    // above the anchor's visible bottom, the arrow flips: for example, a content y
                    // of 250 against a rect bottom of 400 switches the arrow to BOTTOM. The BOTTOM
                    // case checks against the anchor's top in the mirrored way.
                    if (orientation == top && location[1] < rect.bottom) {
                        builder.arrowOrientation = ArrowSide.BOTTOM
                    } else if (orientation == ArrowSide.BOTTOM && location[1] > rect.top) {
                        builder.arrowOrientation = top
                    }
                    val horizontal = builder.arrowOrientation
                    val start = ArrowSide.START
                    // The same test on x flips START and END when the content's left edge lies on
                    // the wrong side of the anchor's visible bounds. The check reads the
                    // orientation as possibly already changed by the vertical test.
                    if (horizontal == start && location[0] < rect.right) {
                        builder.arrowOrientation = ArrowSide.END
                    } else if (horizontal == ArrowSide.END && location[0] > rect.left) {
                        builder.arrowOrientation = start
                    }
                    // Re-applies the arrow layout so it matches any changed orientation before the
                    // arrow is positioned below.
                    balloon.updateArrowLayout()
                }
                val binding = balloon.binding
                val arrow: View = binding.arrow as ImageView
                var side = builder.arrowOrientation
                // Mirror start and end for right-to-left layouts.
                if (builder.isRtlLayout) {
                    when (side.ordinal) {
                        2 -> side = ArrowSide.END
                        3 -> side = ArrowSide.START
                    }
                }
                val card: View = binding.card as RadiusLayout
                // Each side rotates the arrow and places it against one card edge, with one pixel
                // of overlap. Ordinal 0 sits below the card's bottom, 1 above its top, 2 left of
                // its left edge and 3 right of its right edge. The position along that edge comes
                // from arrowX or arrowY for the anchor.
                when (side.ordinal) {
                    0 -> {
                        arrow.rotation = 180.0f
                        arrow.x = balloon.arrowX(anchor)
                        arrow.y = card.y + card.height - 1
                        val registry: WeakHashMap<*, *> = ViewTagRegistry.registry
                        ViewIds.setElevation(arrow, 0.0f)
                        arrow.x
                        card.height
                        arrow.foreground = null
                    }
                    1 -> {
                        arrow.rotation = 0.0f
                        arrow.x = balloon.arrowX(anchor)
                        arrow.y = card.y - builder.arrowSize + 1
                        arrow.x
                        arrow.foreground = null
                    }
                    2 -> {
                        arrow.rotation = -90.0f
                        arrow.x = card.x - builder.arrowSize + 1
                        arrow.y = balloon.arrowY(anchor)
                        arrow.y
                        arrow.foreground = null
                    }
                    3 -> {
                        arrow.rotation = 90.0f
                        arrow.x = card.x + card.width - 1
                        arrow.y = balloon.arrowY(anchor)
                        card.width
                        arrow.y
                        arrow.foreground = null
                    }
                }
                // The posted arrow view becomes GONE (8) when the arrow is disabled and VISIBLE
                // (0) otherwise. This is applied after positioning in either case.
                arrowHolder.visibility = if (!builder.isVisibleArrow) 8 else 0
            }
            3 -> {
                val loader = target as VastUrlLoader
                // Clears the loader's loading flag before reporting, so the loader can start
                // another load.
                loader.loading.set(false)
                val consumer = IndexedConsumer(13)
                // The runnable is handed to an IndexedConsumer only when it is non-null, so a null
                // second argument is tolerated here.
                Objects.onNotNull(secondArg as Runnable?, consumer)
                val domain = LogDomain.VAST
                val message = "Seems to be an invalid URL: " + firstArg as String?
                loader.logger.error(domain, message)
            }
            4 -> {
                val processor = target as WorkProcessor
                val future: ResultFuture<*> = firstArg as SettableResultFuture<*>
                val runner = secondArg as WorkRunner
                // If the future's result cannot be obtained because of an interrupt or an
                // execution failure, reschedule keeps its default of true.
                var reschedule = true
                try {
                    reschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                // All bookkeeping and listener calls happen while holding the processor's lock, so
                // listeners run under that lock too.
                synchronized(processor.lock) {
                    val generationalId = WorkIdMapper.toGenerationalId(runner.spec)
                    val workSpecId = generationalId.workSpecId
                    // The runner is removed only if it is still the one registered for this id.
                    // This prevents a runner registered later for the same id from being dropped.
                    if (processor.runnerFor(workSpecId) == runner) {
                        processor.removeRunner(workSpecId)
                    }
                    t_2.d().a(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule,
                    )
                    // Every listener receives the generational id together with the reschedule
                    // flag.
                    for (listener in processor.listeners as ArrayList<CompletionListener>) {
                        listener.onExecuted(generationalId, reschedule)
                    }
                }
            }
            // Kinds 5 to 21 and 25 to 28 pass the target and both arguments straight to one static
            // method, with the target as its first parameter.
            5 -> com.applovin.impl.adview.a_2.m(
                target as com.applovin.impl.adview.a_2?, firstArg as String?, secondArg as String?,
            )
            6 -> b1_2.a(target as b1_2?, firstArg as com.applovin.impl.sdk.ad.b_2?, secondArg as u_2?)
            7 -> b1_2.b(target as b1_2?, firstArg as List<com.applovin.impl.sdk.ad.b_2>?, secondArg as u_2?)
            8 -> b8_2.e(
                target as b8_2?, firstArg as com.applovin.impl.sdk.network.e_2?, secondArg as AppLovinPostbackListener?,
            )
            9 -> g5_2.e(target as g5_2?, firstArg as u4_2?, secondArg as t4_2.a_2?)
            10 -> j4_2.d(target as j4_2?, firstArg as Executor?, secondArg as j4_2.b_2?)
            11 -> l2_2.B(target as MaxAdReviewListener?, firstArg as String?, secondArg as MaxAd?)
            12 -> MaxAdViewImpl.b(
                target as MaxAdViewImpl?,
                firstArg as com.applovin.impl.mediation.ads.a_2.a_3?,
                secondArg as com.applovin.impl.mediation.d_2.b_2?,
            )
            13 -> MaxFullscreenAdImpl.b_2.a(
                target as MaxFullscreenAdImpl.b_2?, firstArg as String?, secondArg as MaxError?,
            )
            14 -> com.applovin.impl.sdk.network.b_2.e(
                target as com.applovin.impl.sdk.network.b_2?,
                firstArg as com.applovin.impl.sdk.network.d_2?,
                secondArg as AppLovinPostbackListener?,
            )
            15 -> v0_2.b(target as v0_2?, firstArg as r0_2?, secondArg as Activity?)
            16 -> v3_2.b(target as v3_2?, firstArg as View?, secondArg as List<View>?)
            17 -> v3_2.c(target as v3_2?, firstArg as String?, secondArg as Runnable?)
            18 -> z1.b(target as z1?, firstArg as y1_2?, secondArg as List<String>?)
            19 -> AFb1tSDK.a(target as AFb1tSDK?, firstArg as Context?, secondArg as Intent?)
            // Here the arguments are passed as secondArg and then firstArg, the reverse of the
            // other forwarding kinds.
            20 -> AFd1bSDK.c(target as AFd1bSDK?, secondArg as Throwable?, firstArg as String?)
            21 -> AFj1lSDK.d(target as AFj1lSDK?, firstArg as AFj1vSDK?, secondArg as Runnable?)
            22 -> {
                val handler = target as CustomTabLoginMethodHandler
                val request = firstArg as LoginClient.Request
                val values = secondArg as Bundle
                // Both handler calls get the request and the bundle. If the first call throws the
                // caught Facebook exception, the second call is skipped and the error path instead
                // passes null values and the exception.
                try {
                    handler.i(request, values)
                    handler.n(request, values, null)
                } catch (e: com.facebook.i) {
                    handler.n(request, null, e)
                }
            }
            23 -> {
                val handler = target as NativeAppLoginMethodHandler
                val request = firstArg as LoginClient.Request
                val extras = secondArg as Bundle
                // A request-error exception is reported with fields from its FacebookRequestError.
                // Any other caught Facebook exception is reported with only its message.
                try {
                    handler.i(request, extras)
                    handler.o(request, extras)
                } catch (e: com.facebook.p_2) {
                    val error: FacebookRequestError = e.a
                    handler.n(request, error.d, error.a(), error.b.toString())
                } catch (e: com.facebook.i) {
                    handler.n(request, null, e.message, null)
                }
            }
            24 -> {
                val intent = firstArg as Intent?
                val completion = secondArg as TaskCompletionSource<Void?>
                val service = target as com.google.firebase.messaging.g_2
                // The finally block completes the task with a null result even when handleIntent
                // throws, so callers waiting on the task are not left hanging. The exception still
                // propagates out of run().
                try {
                    service.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }
            25 -> c7_2.b(target as c7_2?, firstArg as rj?, secondArg as vg?)
            26 -> d5_2.b(target as d5_2?, firstArg as ImpressionDataListener?, secondArg as ImpressionData?)
            27 -> dl.o(target as dl?, firstArg as LevelPlayAdInfo?, secondArg as LevelPlayAdError?)
            28 -> en.P(target as en?, firstArg as AdapterNativeAdData?, secondArg as AdapterNativeAdViewBinder?)
            else -> gl.r(target as gl?, secondArg as Activity?, firstArg as String?)
        }
    }
}
