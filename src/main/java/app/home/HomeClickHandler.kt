/*
 * Maps an integer kind to one home-screen action, run when the handler is invoked as a no-argument
 * function. Some kinds only have side effects, such as logging analytics events, dismissing the
 * picker dialog or navigating. Others build and return objects: a detached comparison-dialog
 * binding, plain dialogs, inflated bindings, a context holder, or parts of the activity's
 * view-model setup. Kinds 7 and 19 to 21 share state through the fragment's selectedFeature and
 * the activity's isAdsDisabled flag. Kind 7 writes them, and the later kinds read them to choose
 * which events to log.
 */
package app.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import app.bindings.PopupBinding
import app.databinding.CardBinding
import app.databinding.ComparisonDialogBinding
import app.databinding.DialogViewBinding
import app.helpers.AppContextHolder
import app.util.ViewLookup

import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment

/**
 * kind is fixed at construction, so each instance stands for a single action, and every call runs
 * the same branch against the same fragment. The return type is Any?, so callers get Unit, a
 * dialog, a binding or a view-model part and must cast it themselves.
 */
class HomeClickHandler(val fragment: HomeFragment, val kind: Int) :
    () -> Any? {
    /**
     * Any kind outside 0 to 28, including negatives, falls to the else branch and returns the
     * activity's view-model store, just as kinds 23 and 26 do.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            Log.d("HomeFragment", "Floating Widget Pressed")
            val uri =
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.placeholder.app&pcampaignid=web_share")
            // If no installed app can handle the view intent, startActivity throws
            // ActivityNotFoundException.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        1 -> {
            // Inflates the dialog layout by its raw resource id with no parent and no attachment.
            // Each call builds a fresh, detached view tree, and the caller must add it somewhere.
            val dialogView = fragment.layoutInflater.inflate(2131493133, null, false)
            // Fails with the resource name of the first required child view that is missing
            val missingView = { parent: View, id: Int ->
                NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
            }
            // Each lookup casts to the expected widget type. A missing child throws the
            // NullPointerException built above, naming that id. A child of another type throws
            // ClassCastException instead.
            val titleText = ViewLookup.findChildViewById(2131296446, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131296446)
            val slider = ViewLookup.findChildViewById(2131296492, dialogView) as BeforeAfterSlider?
                ?: throw missingView(dialogView, 2131296492)
            val tileOneFirstImage = ViewLookup.findChildViewById(2131296501, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296501)
            val tileOneSecondImage = ViewLookup.findChildViewById(2131296503, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296503)
            val tileOneThirdImage = ViewLookup.findChildViewById(2131296504, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296504)
            // Some children are looked up only to confirm they exist. Their results are dropped
            // and never reach the binding, but a missing one still aborts the whole inflation.
            ViewLookup.findChildViewById(2131296505, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131296505)
            ViewLookup.findChildViewById(2131296507, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131296507)
            ViewLookup.findChildViewById(2131296622, dialogView) as AppCompatButton?
                ?: throw missingView(dialogView, 2131296622)
            val tileTwoFirstImage = ViewLookup.findChildViewById(2131296627, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296627)
            val tileTwoSecondImage = ViewLookup.findChildViewById(2131296628, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296628)
            val tileTwoThirdImage = ViewLookup.findChildViewById(2131296629, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296629)
            ViewLookup.findChildViewById(2131296630, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131296630)
            ViewLookup.findChildViewById(2131296631, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131296631)
            val contentLayout = ViewLookup.findChildViewById(2131296657, dialogView) as ConstraintLayout?
                ?: throw missingView(dialogView, 2131296657)
            val tileThreeFirstImage = ViewLookup.findChildViewById(2131296706, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296706)
            val tileThreeSecondImage = ViewLookup.findChildViewById(2131296707, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296707)
            val tileThreeThirdImage = ViewLookup.findChildViewById(2131296708, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296708)
            ViewLookup.findChildViewById(2131296709, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131296709)
            ViewLookup.findChildViewById(2131296711, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131296711)
            val tileFourFirstImage = ViewLookup.findChildViewById(2131296844, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296844)
            val tileFourSecondImage = ViewLookup.findChildViewById(2131296846, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296846)
            val tileFourThirdImage = ViewLookup.findChildViewById(2131296847, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131296847)
            ViewLookup.findChildViewById(2131296848, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131296848)
            ViewLookup.findChildViewById(2131296849, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131296849)
            // The badge's children are searched inside badgeView rather than dialogView, and a
            // missing one is reported against badgeView's resources.
            val badgeView = ViewLookup.findChildViewById(2131296881, dialogView)
                ?: throw missingView(dialogView, 2131296881)
            ViewLookup.findChildViewById(2131296761, badgeView) as CardView?
                ?: throw missingView(badgeView, 2131296761)
            ViewLookup.findChildViewById(2131297264, badgeView) as ImageView?
                ?: throw missingView(badgeView, 2131297264)
            ViewLookup.findChildViewById(2131297273, badgeView) as ImageView?
                ?: throw missingView(badgeView, 2131297273)
            val badgeTitle = ViewLookup.findChildViewById(2131298023, badgeView) as TextView?
                ?: throw missingView(badgeView, 2131298023)
            val badgeSubtitle = ViewLookup.findChildViewById(2131298043, badgeView) as TextView?
                ?: throw missingView(badgeView, 2131298043)
            val badgeDivider = ViewLookup.findChildViewById(2131298077, badgeView)
                ?: throw missingView(badgeView, 2131298077)
            // If the badge root is not a ConstraintLayout, this cast throws ClassCastException,
            // even though all of its children were already found.
            val badgeLayout = badgeView as ConstraintLayout
            // The badge root, title, subtitle and divider are combined here and passed into the
            // dialog binding as a single value.
            val badgeBinding = com.google.firebase.messaging.o_2(badgeLayout, badgeTitle, badgeSubtitle, badgeDivider)
            val standaloneImage = ViewLookup.findChildViewById(2131297274, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131297274)
            val includedView = ViewLookup.findChildViewById(2131297601, dialogView)
                ?: throw missingView(dialogView, 2131297601)
            // The included view is handed to a separate helper, and the result becomes one field
            // of the binding.
            val includedBinding = com.smaato.sdk.core.remoteconfig.publisher.b_2.g(includedView)
            ViewLookup.findChildViewById(2131297626, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131297626)
            val actionImage = ViewLookup.findChildViewById(2131297650, dialogView) as ImageView?
                ?: throw missingView(dialogView, 2131297650)
            val actionText = ViewLookup.findChildViewById(2131297651, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131297651)
            val firstOptionLayout = ViewLookup.findChildViewById(2131297681, dialogView) as ConstraintLayout?
                ?: throw missingView(dialogView, 2131297681)
            val secondOptionLayout = ViewLookup.findChildViewById(2131297682, dialogView) as ConstraintLayout?
                ?: throw missingView(dialogView, 2131297682)
            val firstOptionText = ViewLookup.findChildViewById(2131297734, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131297734)
            val secondOptionText = ViewLookup.findChildViewById(2131297736, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131297736)
            ViewLookup.findChildViewById(2131298044, dialogView) as TextView?
                ?: throw missingView(dialogView, 2131298044)
            val firstDivider = ViewLookup.findChildViewById(2131298080, dialogView)
                ?: throw missingView(dialogView, 2131298080)
            val secondDivider = ViewLookup.findChildViewById(2131298081, dialogView)
                ?: throw missingView(dialogView, 2131298081)
            // The dialog root must also be a ConstraintLayout. The binding receives only the views
            // held in named values, positionally in this order, and it is the value returned for
            // kind 1.
            val rootLayout = dialogView as ConstraintLayout
            ComparisonDialogBinding(
                rootLayout, titleText, slider, tileOneFirstImage,
                tileOneSecondImage, tileOneThirdImage, tileTwoFirstImage, tileTwoSecondImage, tileTwoThirdImage,
                contentLayout, tileThreeFirstImage, tileThreeSecondImage, tileThreeThirdImage, tileFourFirstImage,
                tileFourSecondImage, tileFourThirdImage, badgeBinding, standaloneImage, includedBinding, actionImage,
                actionText, firstOptionLayout, secondOptionLayout, firstOptionText,
                secondOptionText, firstDivider, secondDivider
            )
        }
        // Kinds 2, 15 and 17 each create a separate Dialog on the context of the fragment's root
        // view. The dialog is not shown, so the caller must configure it and call show.
        2 -> Dialog(fragment.getBinding().rootView.context)
        // Kinds 3, 16 and 18 return a freshly inflated binding on every call, built from the
        // fragment's layoutInflater.
        3 -> DialogViewBinding.inflate(fragment.layoutInflater)
        // Several kinds call the same HomeFragment function: 4 and 14, 5 and 6, 10 and 13, and 11
        // and 12. Each returns whatever that function returns.
        4 -> HomeFragment.openColorize(fragment)
        5 -> HomeFragment.openBackgroundRemover(fragment)
        6 -> HomeFragment.openBackgroundRemover(fragment)
        // Clearing isAdsDisabled here changes what kinds 19 to 21 log later. With the flag false,
        // cancelling logs select_image_cancel_enhance. With selectedFeature set to 1, kinds 20 and
        // 21 skip the background-remover events.
        7 -> {
            val f = fragment
            if (f.mainActivity?.isAdsDisabled == true) {
                f.mainActivity?.isAdsDisabled = false
            }
            f.selectedFeature = 1
            f.mainActivity?.logAnalyticsEvent("image_enhance_tile_home", true)
            // The logged number is parsed exactly as in the test below. A stored non-numeric
            // string therefore throws NumberFormatException here, before any dialog is chosen.
            Log.d(
                "HomeFragment",
                "initClicks: showEncryptionDialog ${
                    (f.getAppHolder().context
                        .getSharedPreferences("app_data", Context.MODE_PRIVATE)
                        .getString("1", "1") as String).toInt()
                }"
            )
            // Key "1" is read from app_data as a string, defaulting to "1". A missing key or a
            // stored "1" shows the confirm dialog with an ActivityCallback of kind 4. Any other
            // integer, such as "0", goes straight to the picker dialog.
            if ((f.getAppHolder().context
                    .getSharedPreferences("app_data", Context.MODE_PRIVATE)
                    .getString("1", "1") as String).toInt() == 1
            ) {
                f.showConfirmDialog(ActivityCallback(f, 4))
            } else {
                f.showPickerDialog()
            }
        }
        // Kinds 8 and 9 run identical steps. The first call's result is discarded, and the premium
        // event is logged on every click. navigateToPremium runs only when the current destination
        // is homeFragment. With a null destination or any other id, only the event is logged.
        8 -> {
            val f = fragment
            android.support.v4.media.session.a_2.j(f)
            f.mainActivity?.logAnalyticsEvent("premium_screen_open_home", true)
            val destination = android.support.v4.media.session.a_2.j(f).currentDestination()
            if (destination != null && destination.id == R.id.homeFragment) {
                f.navigateToPremium(R.id.homeFragment, "home")
            }
            Unit
        }
        9 -> {
            val f = fragment
            android.support.v4.media.session.a_2.j(f)
            f.mainActivity?.logAnalyticsEvent("premium_screen_open_home", true)
            val destination = android.support.v4.media.session.a_2.j(f).currentDestination()
            if (destination != null && destination.id == R.id.homeFragment) {
                f.navigateToPremium(R.id.homeFragment, "home")
            }
            Unit
        }
        10 -> HomeFragment.openGalbeRio(fragment)
        11 -> HomeFragment.openBulkEnhance(fragment)
        12 -> HomeFragment.openBulkEnhance(fragment)
        13 -> HomeFragment.openGalbeRio(fragment)
        14 -> HomeFragment.openColorize(fragment)
        15 -> Dialog(fragment.getBinding().rootView.context)
        16 -> PopupBinding.inflate(fragment.layoutInflater)
        17 -> Dialog(fragment.getBinding().rootView.context)
        18 -> CardBinding.inflate(fragment.layoutInflater)
        // The cancel event name is chosen by isAdsDisabled, which kind 7 clears. With no
        // mainActivity nothing is logged, but the picker is still dismissed.
        19 -> {
            val f = fragment
            if (f.mainActivity != null) {
                if (f.mainActivity?.isAdsDisabled == true) {
                    f.mainActivity?.logAnalyticsEvent("select_image_cancel_colorize", true)
                } else {
                    f.mainActivity?.logAnalyticsEvent("select_image_cancel_enhance", true)
                }
            }
            f.getPickerDialog().dismiss()
        }
        // Logs camera_click first. It then logs bg_remover_camera_click when selectedFeature is 4,
        // or otherwise a colorize or enhance variant chosen by isAdsDisabled.
        20 -> {
            val f = fragment
            if (f.mainActivity != null) {
                f.mainActivity?.logAnalyticsEvent("camera_click", true)
                if (f.selectedFeature == 4) {
                    f.mainActivity?.logAnalyticsEvent("bg_remover_camera_click", true)
                } else {
                    if (f.mainActivity != null) {
                        if (f.mainActivity?.isAdsDisabled == true) {
                            f.mainActivity?.logAnalyticsEvent("select_image_camera_colorize", true)
                        } else {
                            f.mainActivity?.logAnalyticsEvent("select_image_camera_enhance", true)
                        }
                    }
                }
            }
            // The picker is dismissed before the image source is handed on. Kind 21 follows the
            // same order.
            f.getPickerDialog().dismiss()
            // The camera branch passes source 0, and the gallery branch below passes 1.
            HomeFragment.onImageSourceChosen(f, 0)
        }
        21 -> {
            val f = fragment
            if (f.mainActivity != null) {
                // Mirrors kind 20 with gallery event names: gallery_click, then either the
                // background-remover event or a colorize or enhance variant.
                f.mainActivity?.logAnalyticsEvent("gallery_click", true)
                if (f.selectedFeature == 4) {
                    f.mainActivity?.logAnalyticsEvent("bg_remover_gallery_click", true)
                } else {
                    if (f.mainActivity != null) {
                        if (f.mainActivity?.isAdsDisabled == true) {
                            f.mainActivity?.logAnalyticsEvent("select_image_gallery_colorize", true)
                        } else {
                            f.mainActivity?.logAnalyticsEvent("select_image_gallery_enhance", true)
                        }
                    }
                }
            }
            f.getPickerDialog().dismiss()
            HomeFragment.onImageSourceChosen(f, 1)
        }
        // Wraps the root view's context in a new AppContextHolder on every call.
        22 -> AppContextHolder(fragment.getBinding().rootView.context)
        // Kinds 23 to 28 return the hosting activity's view-model store, default creation extras
        // or default factory, in two identical groups of three. View models obtained through them
        // are therefore scoped to the activity, not the fragment. requireActivity throws
        // IllegalStateException if the fragment is not attached.
        23 -> fragment.requireActivity().viewModelStore
        24 -> fragment.requireActivity().defaultViewModelCreationExtras
        25 -> fragment.requireActivity().defaultViewModelProviderFactory
        26 -> fragment.requireActivity().viewModelStore
        27 -> fragment.requireActivity().defaultViewModelCreationExtras
        28 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.requireActivity().viewModelStore
    }
}
