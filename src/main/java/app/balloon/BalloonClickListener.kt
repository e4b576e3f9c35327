/*
 * A single click listener that serves many screens: type picks what clazz is cast to and which
 * action runs, so a type paired with the wrong object throws ClassCastException. Type 0 dismisses
 * a balloon, and types 1 to 14 hand the click to another class's handler. Type 15 opens an
 * image-source dialog, while 16 and 17 log analytics and launch a subscription purchase. Type 18
 * and every other value run a save, which non-premium users reach through a rewarded ad.
 */
package app.balloon

import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ads3.RewardedAdManager
import app.billing.BillingManager
import app.bitmap.setOnSingleClickListener
import app.callbacks.ResultCallback
import app.config.AppConfig
import app.facetemplate.TemplateSourceClickAction
import app.facetemplate.TemplateViewSupplier
import app.galberio.adapter.TemplateAdapter
import ui.preview.ColorizeResultCallback
import ui.preview.PreviewFragmentCallback
import app.ui.util.AppUtils
import com.applovin.mediation.adapters.a_2
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.N_2
import com.inmobi.media.N6_2
import com.inmobi.media.i2_2
import com.inmobi.media.l8_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.template_category.FaceTemplateCategoryFragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.PremiumFragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.PremiumV3Fragment
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate
import com.smaato.sdk.core.ui.WatermarkImageButton
import com.smaato.sdk.nativead.view.NativeAdRendererImpl
import com.smaato.sdk.nativead.view.RendererHelper
import com.smaato.sdk.richmedia.widget.ClosableView

internal class BalloonClickListener(private val clazz: Any, private val type: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    // Stays "monthly" unless the product id is exactly "weekly" or "quaterly-subs"; any other id
    // is logged as monthly.
    var plan = "monthly"
    @Suppress("IMPLICIT_CAST_TO_ANY")
    when (type) {
      0 -> {
        val balloon = clazz as Balloon
        // Clicking the balloon closes it only when the builder allows it, and the builder's value
        // is true.
        if (balloon.builder.dismissWhenClicked) {
          balloon.dismiss()
        }
      }
      1 -> MaxNativeAdView.b(clazz as MaxNativeAd, view)
      2 -> (clazz as N_2).cancel()
      3 -> {
        (clazz as com.google.android.material.datepicker.l_2).e()
        throw NullPointerException()
      }
      4 -> SmaatoSdkViewDelegate.b(clazz as SmaatoSdkViewDelegate, view)
      5 -> WatermarkImageButton.a(clazz as WatermarkImageButton, view)
      6 -> NativeAdRendererImpl.b(clazz as NativeAdRendererImpl, view)
      7 -> RendererHelper.b(view, clazz as Runnable)
      8 -> ClosableView.a(clazz as ClosableView, view)
      9 -> N6_2.a(clazz as N6_2, view)
      10 -> i2_2.a(clazz as i2_2, view)
      11 -> l8_2.a(clazz as l8_2, view)
      12 -> {
        val delegate = clazz as j4.d_2
        val editText = delegate.i
        // The field may be null; then neither the clear nor the q() call happens.
        if (editText != null) {
          editText.text?.clear()
          delegate.q()
        }
      }
      13 -> (clazz as j4.i).u()
      14 -> {
        val delegate = clazz as j4.t_2
        val editText = delegate.f
        if (editText != null) {
          // The cursor end is read before the transformation method changes and set back
          // afterwards, so the cursor returns to where it was.
          val selectionEnd = editText.selectionEnd
          val current = delegate.f
          // This toggles masking: a password transformation is removed to show the text, and
          // anything else, including none, is replaced by password masking.
          if (current != null && current.transformationMethod is PasswordTransformationMethod) {
            delegate.f.transformationMethod = null
          } else {
            delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
          }
          // selectionEnd is negative when there is no selection, and then nothing is restored.
          if (selectionEnd >= 0) {
            delegate.f.setSelection(selectionEnd)
          }
          delegate.q()
        }
      }
      15 -> {
        // Each step reaches the dialog through fragment.imageSourceDialog(). The content view and
        // cancelable flag are set first, then the layout, and show() comes last.
        val adapter = clazz as TemplateAdapter
        val fragment = adapter.listener.owner as FaceTemplateCategoryFragment
        val dialog = fragment.imageSourceDialog()
        dialog.setContentView(fragment.imageSourceBinding.root)
        fragment.imageSourceDialog().setCancelable(true)
        val binding = fragment.imageSourceBinding
        val activity = fragment.activity
        // Cancel, camera and gallery listeners are attached only while the fragment has an
        // activity; otherwise the dialog still shows, just without them.
        if (activity != null) {
          binding.btnCancel.setOnSingleClickListener(TemplateViewSupplier(fragment, 5))
          binding.cardCamera.setOnSingleClickListener(TemplateSourceClickAction(activity, fragment, 0))
          binding.cardGallery.setOnSingleClickListener(TemplateSourceClickAction(activity, fragment, 1))
        }
        // Full width and content height, set on the window before show().
        fragment.imageSourceDialog().window?.setLayout(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        val window = fragment.imageSourceDialog().window
        if (window != null) {
          a_2.t(window, 0)
        }
        fragment.imageSourceDialog().show()
      }
      16 -> {
        val fragment = clazz as PremiumFragment
        Log.d("Analytics", "buy_btn_on_premium")
        fragment.logEvent("buy_btn_on_premium")
        Log.d("Analytics", "free_trial_button")
        val activity = fragment.activity
        if (activity != null) {
          val mainActivity = activity as MainActivity
          mainActivity.logEvent("free_trial_button", true)
          // Only these two product ids change the plan name; "quaterly-subs" is logged as
          // "quarterly".
          if (fragment.selectedProductId == "weekly") {
            plan = "weekly"
          } else if (fragment.selectedProductId == "quaterly-subs") {
            plan = "quarterly"
          }
          val sessionCount = AppConfig.sessionCount
          val entryPoint = MainActivity.entryPoint
          // The event name is assembled from the session count, plan and entry point.
          mainActivity.logEvent(
            androidx.activity.g_2.q(sessionCount, "clicked_", plan, "_s", "_").append(entryPoint).toString(),
            true,
          )
        }
        val hostActivity = fragment.activity
        if (hostActivity != null) {
          Log.i("check_is_trial_on", "Trail: " + AppConfig.isTrialOn)
          // The trial offer id is passed only while AppConfig.isTrialOn is true, and an empty
          // string otherwise.
          BillingManager.launchBilling(
            hostActivity,
            fragment.selectedProductId,
            if (AppConfig.isTrialOn) fragment.trialOfferId else "",
          )
        }
      }
      17 -> {
        val fragment = clazz as PremiumV3Fragment
        val activity = fragment.activity
        if (activity != null) {
          val mainActivity = activity as MainActivity
          mainActivity.logEvent("subscribe_btn_p_v3", true)
          if (fragment.selectedProductId == "weekly") {
            plan = "weekly"
          } else if (fragment.selectedProductId == "quaterly-subs") {
            plan = "quarterly"
          }
          val sessionCount = AppConfig.sessionCount
          val entryPoint = MainActivity.entryPoint
          mainActivity.logEvent(
            androidx.activity.g_2.q(sessionCount, "clicked_", plan, "_s", "_").append(entryPoint).toString(),
            true,
          )
          // Unlike type 16, billing runs inside the same activity check and always passes
          // fragment.offerId, with no trial switch.
          BillingManager.launchBilling(activity, fragment.selectedProductId, fragment.offerId)
        }
      }
      18 -> {
        val fragment = clazz as ColorizeResultFragment
        // The save action is built first so both paths share it. Non-premium users see a rewarded
        // ad whose callback wraps the save, while premium users get an unlock event and an
        // immediate save with true.
        val saveAction = ColorizeResultCallback(fragment, 3)
        val activity = fragment.activity
        if (activity != null) {
          if (!AppUtils.isPremiumUser(app.bitmap.AppContextHolder(activity))) {
            RewardedAdManager.showRewardedAd(
              1,
              activity,
              ResultCallback(fragment, saveAction, activity, 15),
              ColorizeResultCallback(fragment, 9),
            )
          } else {
            fragment.mainActivity?.unlockEvent?.h(true)
            saveAction.invoke(true)
          }
        }
      }
      else -> {
        // Same flow as type 18 for the preview screen; every type above 18, or below 0, ends here.
        val fragment = clazz as PreviewFragment
        val saveAction = PreviewFragmentCallback(fragment, 3)
        val activity = fragment.activity
        if (activity != null) {
          if (!AppUtils.isPremiumUser(app.bitmap.AppContextHolder(activity))) {
            RewardedAdManager.showRewardedAd(
              1,
              activity,
              ResultCallback(fragment, saveAction, activity, 17),
              PreviewFragmentCallback(fragment, 9),
            )
          } else {
            fragment.mainActivity?.unlockEvent?.h(true)
            saveAction.invoke(true)
          }
        }
      }
    }
  }
}
