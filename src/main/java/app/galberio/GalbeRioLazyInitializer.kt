/*
 * A single no-argument function whose mode, fixed at construction, selects what invoke builds or
 * does. Some modes inflate view bindings or create dialogs. Others act as click handlers that log
 * analytics events, read counters from the "app_data" shared preferences and navigate or open
 * dialogs. The last modes return the host activity's view-model store, creation extras and
 * factory. Every dialog mode and mode 22 read fragment.binding, so the mode 0 binding must already
 * be in place on the fragment. Results come back as Any, so callers cast them to the type they
 * expect; the handler modes mostly return Unit.
 */
package app.galberio

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.billing.BillingManager
import app.config.AppConfig
import app.bitmap.AppContextHolder
import app.databinding.AdBannerBinding
import app.databinding.CardBinding
import databinding.DialogImageSourceBinding
import app.databinding.FragmentGalbeRioBinding
import app.databinding.ImageCardBinding
import app.databinding.PhotoResultBinding
import app.dialog.LoadingDialog
import app.enhancer2.EnhancerViewModel
import databinding.DialogProcessingBinding
import network.ApiClient
import app.templates.GalbeRioCoroutine
import com.mbridge.msdk.dycreator.baseview.a_2
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import kotlinx.coroutines.launch

/**
 * Modes 0 to 27 have their own branches, and any mode outside that range falls through to the
 * activity's view-model factory.
 */
class GalbeRioLazyInitializer(
    private val fragment: GalbeRioFragment,
    private val mode: Int
) : Function0<Any> {
    /**
     * Each call runs its branch again, so the inflate and Dialog modes hand back a new instance
     * every time they are invoked.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val inflater = fragment.layoutInflater
                FragmentGalbeRioBinding.inflate(inflater)
            }
            1 -> {
                // The dialog is built on the root view's context of the fragment binding, which
                // requires that binding to exist already.
                Dialog(fragment.binding.root.context)
            }
            2 -> {
                AdBannerBinding.inflate(fragment.layoutInflater)
            }
            3 -> {
                Dialog(fragment.binding.root.context)
            }
            4 -> {
                DialogImageSourceBinding.inflate(fragment.layoutInflater)
            }
            5 -> {
                // The loading dialog is themed with CustomDialogTheme rather than the default
                // dialog style.
                LoadingDialog(fragment.binding.root.context, R.style.CustomDialogTheme)
            }
            6 -> {
                ImageCardBinding.inflate(fragment.layoutInflater)
            }
            7 -> {
                val navController = fragment.findNavController()
                // With no current destination the id is null, so the check below fails and nothing
                // navigates.
                val currentDestinationId = navController.currentDestination?.id
                // Pops only while the current destination is galbeRioFragment, so a repeated click
                // after leaving does nothing.
                if(currentDestinationId == R.id.galbeRioFragment){
                    navController.navigate(R.id.action_galbeRioFragment_to_nav_home)
                }
                Unit
            }
            8 -> {
                // Transform button click
                fragment.appContextHolder?.let{
                    // The counter is stored as a string under key "1" and defaults to "1" when
                    // absent; toInt throws NumberFormatException if the stored text is not
                    // numeric. For example, a stored "3" gives count 3.
                    val count = (it.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString("1", "1") as String).toInt()
                    a_2.s(count, "initClicks: ","GalbeRioFragment")
                    // The preference is read a second time here. A value of 1, which includes a
                    // missing key, shows the OK dialog with callback mode 4; any other value, such
                    // as 3, opens the image source dialog directly.
                    if((it.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString("1", "1") as String).toInt() == 1){
                        fragment.showOkDialog(GalbeRioStatusCallback(fragment, 4))
                    }
                    else{
                        fragment.showImageSourceDialog()
                    }
                }
                Unit
            }
            9 -> {
                // Close button click
                fragment.isSelectingSecondImage = false
                fragment.firstImageUri = null
                fragment.firstImagePath = null
                fragment.updateUiVisibility(false)
            }
            10 -> {
                // Background transform button click
                fragment.activity?.let {
                    // The template event name carries the lowercased category; a category named
                    // "Anime" logs "upload_face_to_swap_anime". The cast assumes the host activity
                    // is MainActivity.
                    if (fragment.isFromTemplate) {
                        (it as MainActivity).logAnalyticsEvent("upload_face_to_swap_${fragment.templateSelectionViewModel.categoryName.lowercase()}", true)
                    } else {
                        (it as MainActivity).logAnalyticsEvent("upload_face_to_swap_custom", true)
                    }
                }
                fragment.appContextHolder?.let{
                    val count = (it.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString("1", "1") as String).toInt()
                    a_2.s(count, "initClicks: ","GalbeRioFragment")
                    if((it.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString("1", "1") as String).toInt() == 1){
                        // Same preference check as mode 8, but the OK dialog gets callback mode 5.
                        fragment.showOkDialog(GalbeRioStatusCallback(fragment, 5))
                    }
                    else{
                        fragment.showImageSourceDialog()
                    }
                }
                Unit
            }
            11 -> {
                fragment.activity?.let {
                    // Unlike the other branches, this one checks the activity type before logging,
                    // so a different host skips the events.
                    if (it is MainActivity) {
                        (it).logAnalyticsEvent("swap_face_btn_general", true)
                        if (fragment.isFromTemplate) {
                            (it).logAnalyticsEvent("swap_face_btn_${fragment.templateSelectionViewModel.categoryName.lowercase()}", true)
                        }else{
                            (it).logAnalyticsEvent("swap_face_btn_custom", true)
                        }
                    }
                }
                // Swap face button click
                if(BillingManager.isPremium || BillingManager.premiumState.value != false){
                    // Either premium flag is enough; a null premiumState value also counts,
                    // because null is not equal to false.
                    fragment.showInterstitialOrProceed()
                }else{
                    Log.d("GalbeRioFragment", "handleClicks: ${fragment.appContextHolder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getInt("FACE_SWAP_IMAGE_SAVE_COUNT", 0)}")
                    // Whether or not the saved count is below AppConfig.freeGalbeRioLimit, a
                    // non-premium user ends up on the premium screen.
                    if(fragment.appContextHolder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getInt("FACE_SWAP_IMAGE_SAVE_COUNT", 0) < AppConfig.freeGalbeRioLimit){
                        val navController = fragment.findNavController()
                        val currentDestinationId = navController.currentDestination?.id
                        if(currentDestinationId == R.id.galbeRioFragment){
                            // The flag is set only when navigation actually happens from
                            // galbeRioFragment.
                            GalbeRioFragment.returnedFromSettings = true
                            // Sends the user to the premium screen, passing this screen's
                            // destination id and the tag "galberio".
                            fragment.navigateToPremium(R.id.galbeRioFragment,"galberio")
                        }
                    }else{
                        val navController = fragment.findNavController()
                        val currentDestinationId = navController.currentDestination?.id
                        if(currentDestinationId == R.id.galbeRioFragment){
                            GalbeRioFragment.returnedFromSettings = true
                            fragment.navigateToPremium(R.id.galbeRioFragment,"galberio")
                        }
                    }
                }
                Unit
            }
            12 -> {
                fragment.handleBackPress()
            }
            13 -> {
                // Any exception from building the intent, logging or starting the activity is
                // swallowed here.
                try {
                    val uri = Uri.parse("https://policy.example/home")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    fragment.activity?.let {
                        (it as MainActivity).logAnalyticsEvent("pirvacy_policy_click", true)
                    }
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    // Ignored when no app can open the link
                }
            }
            14 -> {
                Dialog(fragment.binding.root.context)
            }
            15 -> {
                val inflater = fragment.layoutInflater
                DialogProcessingBinding.inflate(inflater)
            }
            16 -> {
                Dialog(fragment.binding.root.context)
            }
            17 -> {
                PhotoResultBinding.inflate(fragment.layoutInflater)
            }
            18 -> {
                Dialog(fragment.binding.root.context)
            }
            19 -> {
                CardBinding.inflate(fragment.layoutInflater)
            }
            20 -> {
                // Cancel button click
                fragment.binding.swapFaceBtn.isEnabled = true
                fragment.templateSelectionViewModel.viewModelScope
                // The cancel flag is set before the in-flight call is cancelled; if no call is
                // running, the cancel is skipped.
                ApiClient.isCancelled = true
                ApiClient.currentCall?.cancel()
                fragment.galbeRioViewModel.launchSecondTask()
                fragment.galbeRioViewModel.launchFirstTask()
                // This runs in the template view model's scope, so it is tied to that view model's
                // lifetime and not to the fragment's view.
                fragment.templateSelectionViewModel.viewModelScope.launch(block = GalbeRioCoroutine(2))
                // The processing dialog is closed last, after the cancellation steps above.
                fragment.nativeAdDialog.dismiss()
            }
            21 -> {
                // No thanks button click
                fragment.imageSourceDialog.dismiss()
            }
            22 -> {
                // Wraps the binding's root context.
                AppContextHolder(fragment.binding.root.context)
            }
            23 -> {
                // Modes 23 to 25 and again 26 to the else branch hand out the activity's store,
                // extras and factory. View models obtained through them are therefore scoped to
                // the activity and shared with it.
                fragment.requireActivity().viewModelStore
            }
            24 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            25 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
            26 -> {
                fragment.requireActivity().viewModelStore
            }
            27 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
