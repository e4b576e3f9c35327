/*
 * Handles checked-change events for two radio groups, chosen by mode. Mode 0 records which of two
 * buttons is checked, as 1 or 2, in a shared Ref.IntRef. Any other mode drives the 2x/3x picker on
 * the preview screen. Choosing 2x restyles the buttons and launches an enhance status check.
 * Choosing 3x goes ahead only for premium users, either starting an upscale of the current
 * enhanced image or launching a trial status check. Otherwise it reverts to 2x and opens the
 * premium screen from the preview destination.
 */
package app.enhancer.dialog

import android.content.Context
import android.util.Log
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import app.talnedor.EnhanceErrorCallback
import app.callbacks.ResultCallback
import app.databinding.PreviewBinding
import app.enhancer.upscale.ImageViewModel
import app.semaphore.SwitchCallback
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import coroutine.context.CoroutineDispatchers
import coroutine.context.CoroutineLauncher
import kotlin.jvm.internal.Ref
import ui.preview.checkEnhanceStatus
import ui.preview.PreviewAdCallback
import ui.preview.TrialStatusCheck
import ui.preview.UnitNoOpAction

class RadioCheckListener(
    val first: Any?,
    val second: Any?,
    val third: Any,
    val mode: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            0 -> {
                val newTempTheme = third as Ref.IntRef
                // Both buttons must be non-null before anything is written. A checked id that
                // matches neither button leaves element unchanged.
                val radio2x = first as RadioButton?
                if (radio2x != null) {
                    val radio3x = second as RadioButton?
                    if (radio3x != null) {
                        if (checkedId == radio2x.id) newTempTheme.element = 1
                        else if (checkedId == radio3x.id) newTempTheme.element = 2
                    }
                }
            }
            else -> {
                val binding = first as PreviewBinding
                val context = second as Context
                val fragment = third as PreviewFragment
                if (checkedId == R.id.radio2x) {
                    Log.d("PreviewFragment", "setOnCheckedChangeListener: 2x")
                    binding.radio2x.isChecked = true
                    // The chosen button gets white text and the selected indicator color. The
                    // other gets btn_color_bg text and the signUpColor indicator. The 3x branch
                    // applies the mirror image.
                    binding.radio2x.setTextColor(context.resources.getColor(R.color.cl_white, null))
                    binding.radio3x.setTextColor(context.resources.getColor(R.color.btn_color_bg, null))
                    binding.indicator2x.setBackgroundColor(context.resources.getColor(R.color.indicator_selected, null))
                    binding.indicator3x.setBackgroundColor(context.resources.getColor(R.color.signUpColor, null))

                    // A null result skips the status check. The Int id is widened to Long for
                    // checkEnhanceStatus.
                    val id2x = fragment.imageViewModel.selectedEnhanceId
                    if (id2x != null) {
                        // The launch runs on the fragment's lifecycleScope with the main
                        // dispatcher, so it is cancelled together with that scope. The trailing 2
                        // is passed unchanged to CoroutineLauncher.launch.
                        CoroutineLauncher.launch(
                            fragment.lifecycleScope,
                            CoroutineDispatchers.main,
                            checkEnhanceStatus(context, id2x.toLong(), fragment),
                            2
                        )
                    }
                } else if (checkedId == R.id.radio3x) {
                    Log.d("PreviewFragment", "setOnCheckedChangeListener: 3x")

                    // Both flags must hold. A null premiumState value counts as not premium, and
                    // so does a null appContextHolder below. Both cases fall through to the
                    // non-premium handling at the end.
                    if (BillingManager.isPremium && BillingManager.premiumState.value == true) {
                        val contextHolder = fragment.appContextHolder
                        if (contextHolder != null) {
                            contextHolder.context.getSharedPreferences("app_data", 0).getBoolean("premium_user", false)

                            // This styling goes through fragment.binding, not the binding passed
                            // in as first.
                            fragment.binding.radio3x.isChecked = true
                            fragment.binding.radio3x.setTextColor(context.resources.getColor(R.color.cl_white, null))
                            fragment.binding.radio2x.setTextColor(context.resources.getColor(R.color.btn_color_bg, null))
                            fragment.binding.indicator3x.setBackgroundColor(context.resources.getColor(R.color.indicator_selected, null))
                            fragment.binding.indicator2x.setBackgroundColor(context.resources.getColor(R.color.signUpColor, null))

                            // The repeat path needs an enhanced image that did not come from
                            // cache, and the fragment must not be paused. Otherwise the first-time
                            // trial check below runs.
                            if (!fragment.isFromCache && fragment.hasEnhancedImage && !fragment.isPaused) {
                                Log.d("PreviewFragment", "initClicks: second time enhancing 3x")
                                // With no activity or context nothing starts, but the return below
                                // still skips the first-time path.
                                fragment.activity?.let { activity ->
                                    fragment.context?.let { ctx ->
                                        fragment.enhancedBitmap?.let { bitmap ->
                                            ImageEnhanceDialog.show(
                                                activity,
                                                ctx,
                                                bitmap,
                                                { SwitchCallback(20, fragment, ctx)(it) },
                                                UnitNoOpAction.noOpFourth
                                            )
                                        }
                                        // The upscale starts even when enhancedBitmap is null,
                                        // because only ImageEnhanceDialog.show depends on the
                                        // bitmap. The API name and token come from string
                                        // resources. Each of the three callbacks receives the
                                        // fragment and the activity along with its own mode
                                        // number.
                                        val model = fragment.fileViewModel
                                        model.upscale(
                                            activity.getString(R.string.app_api_name),
                                            activity.getString(R.string.app_api_token),
                                            activity.packageName,
                                            fragment.enhancedImageUrl,
                                            fragment.timeZoneId,
                                            { PreviewAdCallback(fragment, activity, 0)(it) },
                                            EnhanceErrorCallback(fragment, activity, ctx, 3),
                                            { ResultCallback(fragment, activity, ctx, 16)(it) }
                                        )
                                    }
                                }
                                return
                            }

                            // First time enhancing 3x
                            val id3x = fragment.imageViewModel.selectedEnhanceId
                            // A null selectedEnhanceId skips the trial check, just as in the 2x
                            // branch.
                            if (id3x != null) {
                                CoroutineLauncher.launch(
                                    fragment.lifecycleScope,
                                    CoroutineDispatchers.main,
                                    { TrialStatusCheck(context, id3x.toLong(), fragment, null).invokeSuspend(Unit) },
                                    2
                                )
                            }
                            // Returning here keeps premium users away from the revert-and-navigate
                            // steps below.
                            return
                        }
                    }

                    // Not premium: keep 2x selected
                    fragment.binding.radio2x.isChecked = true
                    // Navigation starts only while the current destination is previewFragment.
                    // skipReload is set before navigateToPremium is called with the "enhance" tag.
                    val navController = android.support.v4.media.session.a_2.j(fragment)
                    val currentDest = navController.currentDestination
                    if (currentDest != null && currentDest.id == R.id.previewFragment) {
                        PreviewFragment.skipReload = true
                        fragment.navigateToPremium(R.id.previewFragment, "enhance")
                    }
                }
            }
        }
    }
}
