/*
 * Routes a back press to screen-specific handling: one callback class serves many screens, and the
 * integer kind chosen at construction decides how handleOnBackPressed casts payload and what it
 * calls. The lambda constructor fixes kind 0, the two-argument constructor takes any screen object
 * with its kind, and the three-argument one builds a callback that starts disabled. Each branch
 * casts payload to the type it expects, so pairing a kind with the wrong payload throws
 * ClassCastException on the first back press. Most branches delegate to the screen; kinds 4, 11,
 * 12 and 20 carry their own logic inline.
 */
package app.navigation.callbacks

import views.ViewFinder
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.b0
import app.bitmap.logValue
import app.share.inflate.UiCallback
import app.ui.util.DebouncedClickListener
import unnamed.NativeAdManager
import app.dialog.LoadingDialog
import watermark.WatermarkRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.support.v4.media.session.a_2
import navigation.NavController3
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.TemplateSelectionFragment
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.language.LanguageFragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.PremiumFragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.PremiumV3Fragment
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment
import com.gardevex.aiphotoenhancer.ui.fragments.settings.FeedbackFragment
import com.gardevex.aiphotoenhancer.ui.fragments.share.ShareFragment
import com.smaato.sdk.core.remoteconfig.publisher.b_2

class BackPressHandler : OnBackPressedCallback {
    /** Selects which back handling is applied to [payload]. */
    val kind: Int
    /**
     * The object the chosen branch acts on; its runtime type must match what that kind casts it
     * to: a function for kind 0, otherwise the screen or helper listed in the matching branch.
     */
    val payload: Any

    /** Starts disabled; the flag only tells this constructor apart from the enabled one. */
    constructor(kind: Int, payload: Any, startDisabled: Boolean) : super(false) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 0, enabled at once: every back press just invokes function.
     */
    constructor(function: () -> Unit) : super(true) {
        this.kind = 0
        this.payload = function
    }

    /**
     * Enabled at once; useFragmentBase becomes kind, so it must be one of the values handled
     * below, and any unlisted value falls to the ShareFragment branch.
     */
    constructor(fragment: Any, useFragmentBase: Int) : super(true) {
        kind = useFragmentBase
        payload = fragment
    }

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> (payload as () -> Unit).invoke()
            1 -> EldeRoResultFragment.handleBackPressed(payload as EldeRoResultFragment)
            2 -> {
                val f = payload as TalneDorEditFragment
                logValue("handleOnBackPressed: ", f.logTag)
                TalneDorEditFragment.handleBackNavigation(f)
            }
            // Hands this callback itself to the UiCallback, so the callback can reach the handler
            // that fired.
            3 -> (payload as UiCallback).invoke(this)
            4 -> {
                val hc = payload as b0
                // Calls x(true) first, then chooses between O() and g.c() by the flag h.a.
                hc.x(true)
                if (hc.h.a) hc.O() else hc.g.c()
            }
            5 -> TalneDorResultFragment.handleBackPress(payload as TalneDorResultFragment)
            6 -> {
                val f = payload as FenneTraEditFragment
                logValue("handleOnBackPressed: ", f.TAG)
                FenneTraEditFragment.handleBackPressed(f)
            }
            7 -> (payload as FenneTraShareFragment).navigateBack()
            8 -> {
                Log.d("EditFragment", "handleOnBackPressed: ")
                EditImageFragment.handleBackPressed(payload as EditImageFragment)
            }
            9 -> {
                val b = payload as GalbeRioFragment
                Log.d("GalbeRioFragment", "handleOnBackPressed: ")
                GalbeRioFragment.handleBackPress(b)
            }
            10 -> {
                val b = payload as PreviewGalbeRioFragment
                Log.d("PreviewGalbeRioFragment", "handleOnBackPressed: ")
                b.handleBackPress()
            }
            11 -> {
                val b = payload as TemplateSelectionFragment
                Log.d("TemplateSelectionFragment", "handleOnBackPressed: ")
                val controller = a_2.j(b)
                // Navigates up only while the template screen is still the current destination, so
                // a press arriving after the destination has already changed pops nothing.
                if (controller.currentDestination?.id == R.id.templateSelectionFragment) {
                    a_2.j(b).navigateUp()
                }
            }
            12 -> {
                val b = payload as HomeFragment
                val navController = a_2.j(b)
                // Same guard for home: the exit dialog is built only while home is the current
                // destination, and with no attached activity the press is ignored.
                if (navController.currentDestination?.id == R.id.homeFragment) {
                    val act = b.activity ?: return
                    b.mainActivity10?.logAnalyticsEvent("home_backpress", true)
                    // An earlier exit dialog still on screen is dismissed before a new one
                    // replaces it in exitDialogs, so the older one is not left showing.
                    if ((b.loadingDialog?.isShowing) == true) b.loadingDialog?.dismiss()
                    b.loadingDialog = LoadingDialog(act, R.style.CustomDialogStyle)
                    val dialogView = LayoutInflater.from(act).inflate(R.layout.dialog_backpress_exit, null)

                    // missingId follows the lookup: it starts at the tap-to-exit button and moves
                    // to nativeAds once the button is found, so a missing button makes the
                    // exception below name the button, and a missing nativeAds makes it name
                    // nativeAds.
                    var missingId = R.id.btnTapToExit
                    val cancelGroup = ViewFinder.findChildViewById(R.id.btnTapToExit, dialogView) as TextView?
                    if (cancelGroup != null) {
                        missingId = R.id.nativeAds
                        val nativeAds = ViewFinder.findChildViewById(R.id.nativeAds, dialogView)
                        if (nativeAds != null) {
                            // The found ad container goes to b_2.g; fields c and d of the result
                            // are cast below to the FrameLayout and ConstraintLayout handed to the
                            // ad loader.
                            val includeNativeAd = b_2.g(nativeAds)
                            val exitGroup = dialogView as ConstraintLayout
                            val shouldShowAds = WatermarkRepository()

                            b.loadingDialog?.let { dialog ->
                                if (!dialog.isShowing) {
                                    b.loadingDialog?.setContentView(exitGroup)
                                    b.loadingDialog?.show()

                                    // A fresh flag for each dialog shown, shared with
                                    // NativeExitAdCallback, so the show event is logged at most
                                    // once for this dialog.
                                    val nativeAdLoaded = Ref.BooleanRef()
                                    val adManager = NativeAdManager(act)
                                    adManager.loadNativeAd(
                                        false,
                                        act,
                                        includeNativeAd.c as FrameLayout,
                                        includeNativeAd.d as ConstraintLayout,
                                        NativeExitAdCallback(nativeAdLoaded, act)
                                    )

                                    // The button runs ExitOrDismissAction in mode 0, which logs
                                    // the exit and finishes the task's activities, wrapped in a
                                    // DebouncedClickListener with 600 ms.
                                    cancelGroup.setOnClickListener(
                                        DebouncedClickListener(600L, ExitOrDismissAction(act, 0))
                                    )
                                }
                            }
                            // Returning here skips the throw, which is reached only when a
                            // required view was not found.
                            return
                        }
                    }
                    // The exit dialog layout lacks one of the views it needs.
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(dialogView.resources.getResourceName(missingId))
                    )
                }
            }

            13 -> (payload as LanguageFragment).handleBackPress()
            // Kind 14 takes the navigation object itself rather than a fragment and just navigates
            // up.
            14 -> (payload as NavController3).navigateUp()
            15 -> (payload as PremiumFragment).apply { }
            16 -> (payload as PremiumV3Fragment).apply { }
            17 -> (payload as ColorizeResultFragment).handleBackPress()
            18 -> PreviewFragment.handleBackPressed(payload as PreviewFragment)
            19 -> (payload as FragmentSyveFen).handleBack()
            20 -> {
                val p = payload as SavedFragment
                val w = p.loadingState
                // When d() is true, j(false) is called and adCounter.h receives the current page
                // plus two, e.g. page 1 gives 3; otherwise ImageLoaderConfig(p) runs as a
                // coroutine on the main dispatcher.
                if (w.d() == true) {
                    Log.d("SavedFragment", "handleBackPress: 1")
                    w.j(false)
                    val adCount = p.binding.viewPager.currentItem + 2
                    p.adCounter.h(adCount)
                } else {
                    CoroutineScope(Dispatchers.Main).launch(block = ImageLoaderConfig(p))
                }
            }
            21 -> FeedbackFragment.closeFeedback(payload as FeedbackFragment)
            else -> ShareFragment.navigateBack(payload as ShareFragment)
        }
    }
}

/**
 * Home's exit dialog (kind 12), one per fragment: HomeFragment keeps its own loading dialog private,
 * so the exit dialog is held here.
 */
private val exitDialogs = java.util.WeakHashMap<HomeFragment, LoadingDialog?>()
/**
 * Backed by a WeakHashMap with weak keys, so an entry does not by itself keep the fragment
 * reachable.
 */
private var HomeFragment.loadingDialog: LoadingDialog?
    get() = exitDialogs[this]
    set(value) { exitDialogs[this] = value }

/** Home's host activity, as MainActivity. */
private val HomeFragment.mainActivity10: MainActivity?
    get() = activity as? MainActivity
