/*
 * Handles the edit screen's button taps by an integer code: 0 is redo, 1 crop, 2 enhance, and any
 * other value undo. Undo and redo step the view model's history index and show the bitmap stored
 * there. Crop enters crop mode, except on a first-run condition read from the "app_data"
 * preferences, where it stores the bitmap in static fragment fields and may open the premium
 * screen. Enhance checks the network and premium state, then runs the fragment's final image step,
 * usually after an interstitial ad for non-premium users. Each instance is a () -> Unit, so it can
 * be passed as a click callback.
 */
package app.editimage

import android.util.Log
import androidx.core.content.edit
import androidx.navigation.fragment.findNavController
import app.ads2.InterstitialAds
import app.billing.BillingManager
import app.bitmap.logValue
import app.config.AppConfig
import databinding.FragmentEditImageBinding
import app.utils.BundleUtils
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment

/**
 * Takes the fragment first and the binding second, and forwards them in the constructor's order,
 * so callers can pass either order.
 */
inline fun EditImageClickAction(
    fragment: EditImageFragment, binding: FragmentEditImageBinding, action: Int
) = EditImageClickAction(binding, fragment, action)

class EditImageClickAction(
    val binding: FragmentEditImageBinding, val fragment: EditImageFragment,val action : Int
) : () -> Unit {
    override operator fun invoke() {
        // The code is fixed at construction, so one instance performs the same action every time
        // it is invoked.
        when(action){
            0 -> {
                // Redo button
                try {
                    (fragment.activity as? MainActivity)?.logAnalyticsEvent("redo_clicked", true)
                    // The index moves before the bounds check. For a history of 3 bitmaps at index
                    // 2, redo makes it 3, which fails the check, so the shown bitmap stays as it
                    // was.
                    fragment.imageViewModel.index++
                    val size = fragment.imageViewModel.history.size
                    // Valid positions run from 0 up to history size minus one; only then is the
                    // history bitmap made current and displayed.
                    if (!(fragment.imageViewModel.index < 0 || fragment.imageViewModel.index >= size)) {
                        fragment.bitmap = fragment.imageViewModel.history[fragment.imageViewModel.index]
                        binding.ivCropWindow.setImageBitmap(fragment.bitmap)
                        // Both undo and redo are made unclickable here, before updateUndoRedoUi
                        // runs.
                        binding.undoIV.setClickable(false)
                        binding.redoIV.setClickable(false)
                        fragment.updateUndoRedoUi()
                    }
                } catch (e: Exception) {}
            }
            1 -> {
                // The crop button is disabled at once, before either branch, and neither branch
                // below turns it back on.
                binding.clCrop.isClickable = false
                // The event name depends on the ads flag: "crop_colorize" when ads are disabled,
                // "crop_image" otherwise. Nothing is logged without a MainActivity.
                if (fragment.mainActivity != null) {
                    if (fragment.mainActivity?.isAdsDisabled == true) {
                        if (fragment.activity != null) fragment.mainActivity?.logAnalyticsEvent(
                            "crop_colorize",
                            true
                        )
                    } else {
                        if (fragment.activity != null) fragment.mainActivity?.logAnalyticsEvent(
                            "crop_image",
                            true
                        )
                    }
                }

                // Runs only when APP_RUN_COUNT is exactly 1 and CROP_FIRST_TIME_DONE is not yet
                // set. A count of 2, or a flag already true, goes to crop mode instead.
                if (fragment.contextHolder.context.getSharedPreferences("app_data", 0)
                        .getInt("APP_RUN_COUNT", 0) == 1 && !fragment.contextHolder.context.getSharedPreferences("app_data", 0)
                        .getBoolean("CROP_FIRST_TIME_DONE",false)
                ) {

                    // Because the flag is set first, a second crop tap in the same first run opens
                    // crop mode rather than this path.
                    fragment.contextHolder.context.getSharedPreferences("app_data", 0).edit {
                        putBoolean("CROP_FIRST_TIME_DONE", true).apply()
                    }

                    // The current bitmap is copied to a static field of EditImageFragment whether
                    // or not navigation follows. The restore flags are set only when it does.
                    EditImageFragment.savedBitmap = fragment.bitmap
                    val currentDest = fragment.findNavController().currentDestination
                    // Navigation happens only when the current destination's id equals
                    // R.id.cropEdit_to_premium. Otherwise, the flag and saved bitmap are the only
                    // changes.
                    if (currentDest?.id == R.id.cropEdit_to_premium) {
                        EditImageFragment.restoreFromEdit = true
                        EditImageFragment.returnedFromEdit = false
                        fragment.navigateToPremium( R.id.cropEdit_to_premium,"editing")
                    }
                } else {
                    fragment.inCropMode = true
                    // The view's rotated degrees are applied as its rotation before updateUi runs
                    // with inCropMode set.
                    binding.ivCropWindow.setRotation(binding.ivCropWindow.rotatedDegrees.toFloat())
                    fragment.updateUi()
                }
            }
            2 -> {
                val bindingView = binding.btnEnhanceImg
                // The enhance button stays unclickable on every connected path; only the
                // no-network branch re-enables it.
                bindingView.isClickable = false
                fragment.context?.let {
                    // Connectivity is checked first. Without a fragment context or a MainActivity,
                    // the tap does nothing beyond disabling the button.
                    if (BundleUtils.isConnected(it)) {
                        fragment.mainActivity?.let { mainActivity ->
                            val adsDisabled = mainActivity.isAdsDisabled
                            if (fragment.activity != null) {
                                if (adsDisabled) {
                                    fragment.mainActivity?.logAnalyticsEvent(
                                        "colorize_btn_on_edit_screen",
                                        true
                                    )
                                } else {
                                    fragment.mainActivity?.logAnalyticsEvent(
                                        "enhance_image_bar_on_edit",
                                        true
                                    )
                                }
                            }
                            if (fragment.activity != null) {
                                // A user counts as non-premium only when isPremium is false and
                                // premiumState holds exactly false. A null state value sends the
                                // tap straight to processFinalImage.
                                if (!BillingManager.isPremium && BillingManager.premiumState.value == false) {
                                    Log.d(
                                        "EditImageFragment",
                                        "handleClicks: " + fragment.contextHolder.context.getSharedPreferences("app_data", 0)
                                            .getInt(
                                                "COLORIZE_IMAGE_SAVE_COUNT",
                                                0
                                            ) + " " + adsDisabled
                                    )
                                    // Once the colorize save count reaches
                                    // AppConfig.COLORIZE_REVENUECAT_MAXIMUMCOUNT and ads are
                                    // disabled, the image is not processed here;
                                    // prepareEditNavigation is called instead.
                                    if (fragment.contextHolder.context.getSharedPreferences("app_data", 0)
                                            .getInt("COLORIZE_IMAGE_SAVE_COUNT",0) >= AppConfig.COLORIZE_REVENUECAT_MAXIMUMCOUNT && adsDisabled
                                    ) {
                                        EditImageFragment.prepareEditNavigation(fragment)
                                    } else if (fragment.activity != null) {
                                        // Both the ad path and the no-ad path end in this
                                        // callback, which ignores its Boolean and calls
                                        // processFinalImage.
                                        val onAdFinished: (Boolean) -> Unit = { _ ->
                                            EditImageFragment.processFinalImage(fragment)
                                        }
                                        logValue("showInterstitial", "EditImageFragment")
                                        // Premium state is checked again here. If it changed since
                                        // the outer check, the ad is skipped and the image is
                                        // processed directly. On the ad path, a null activity
                                        // means nothing runs.
                                        if (!BillingManager.isPremium && BillingManager.premiumState.value == false) {
                                            fragment.activity?.let { activity ->
                                                InterstitialAds.showInterstitial(
                                                    activity,
                                                    "ca-app-pub-0000000000000000/0000000000",
                                                    false
                                                ) {
                                                    onAdFinished(true)
                                                }
                                            }
                                        } else {
                                            onAdFinished(true)
                                        }
                                    }
                                } else {
                                    EditImageFragment.processFinalImage(fragment)
                                }
                            }
                        }
                    } else {
                        // Without a network, the button is made clickable again and the
                        // no_internet string is shown as a toast.
                        bindingView.isClickable = true
                        fragment.context?.let {
                            it.getString(R.string.no_internet)?.let { it1 ->
                                fragment.showToast(
                                    it1
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // Undo button
                try {
                    (fragment.activity as? MainActivity)?.logAnalyticsEvent("undo_clicked", true)
                    // Undo mirrors redo. The index drops first, so at index 0 it becomes -1, fails
                    // the check, and the shown bitmap stays.
                    fragment.imageViewModel.index--
                    val size = fragment.imageViewModel.history.size
                    if (!(fragment.imageViewModel.index < 0 || fragment.imageViewModel.index >= size)) {
                        fragment.bitmap = fragment.imageViewModel.history[fragment.imageViewModel.index]
                        binding.ivCropWindow.setImageBitmap(fragment.bitmap)
                        binding.undoIV.setClickable(false)
                        binding.redoIV.setClickable(false)
                        fragment.updateUndoRedoUi()
                    }
                } catch (e: Exception) {}
            }
        }
    }
}
