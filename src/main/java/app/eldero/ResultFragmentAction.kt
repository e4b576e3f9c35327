/*
 * Gathers many of the background-changer result screen's actions and lazily built objects into one
 * function object, with the kind fixed at construction choosing which branch invoke runs. Some
 * kinds build objects the fragment keeps: its view binding, dialogs, ad banner and loading
 * bindings, and the activity's view-model store, extras and factory. Others are click handlers for
 * back, retry, add-image and done. Any other kind returns a new ResultFragmentProvider. Every
 * branch works on the same fragment, so view-related kinds need its view or activity to exist when
 * invoked.
 */
package app.eldero

import android.app.Dialog
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.billing.BillingManager
import com.google.android.material.tabs.TabLayout
import com.jsibbold.zoomage.ZoomageView
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import app.databinding.AdBannerBinding
import app.databinding.TalneDorResultBinding
import app.databinding.CardBinding
import app.databinding.LoadingBinding
import app.ui.util.AppUtils.setDebouncedClickListener
import kotlin.jvm.functions.Function0
import prefs.AppContextHolder
import app.bitmap.logValue
import app.bitmap.clearImageCache

/**
 * The return type is Any because the branches yield unrelated objects: bindings, dialogs, Unit
 * from handlers, or a provider.
 */
class ResultFragmentAction(private val fragment: TalneDorResultFragment,private val kind:Int) : Function0<Any> {
    override fun invoke() = when(kind){
        0-> {
            // Binds the result layout, failing with the id of the first missing view.
            val view = this@ResultFragmentAction.fragment.layoutInflater.inflate(2131493123, null, false)
            // missingId is updated before each lookup, so when a lookup returns null and the
            // labelled run block yields null, the exception names exactly that view rather than an
            // earlier one.
            var missingId = 2131296418
            run findViews@{
                val imageView = N8.o_2.g(2131296418, view) as ImageView? ?: return@findViews null
                missingId = 2131296475
                val iconView = N8.o_2.g(2131296475, view) as ImageView? ?: return@findViews null
                missingId = 2131296617
                val actionButton = N8.o_2.g(2131296617, view) as AppCompatButton? ?: return@findViews null
                missingId = 2131296797
                val backgroundLayout = N8.o_2.g(2131296797, view) as FrameLayout? ?: return@findViews null
                missingId = 2131296801
                val secondaryButton = N8.o_2.g(2131296801, view) as AppCompatButton? ?: return@findViews null
                missingId = 2131296980
                val zoomageView = N8.o_2.g(2131296980, view) as ZoomageView? ?: return@findViews null
                missingId = 2131297216
                val lineView = N8.o_2.g(2131297216, view) ?: return@findViews null
                missingId = 2131297272
                val thumbnailView = N8.o_2.g(2131297272, view) as ImageView? ?: return@findViews null
                missingId = 2131297995
                val tabLayout = N8.o_2.g(2131297995, view) as TabLayout? ?: return@findViews null
                missingId = 2131298041
                val titleView = N8.o_2.g(2131298041, view) as TextView? ?: return@findViews null
                missingId = 2131298042
                val subtitleView = N8.o_2.g(2131298042, view) as TextView? ?: return@findViews null
                missingId = 2131298090
                val bottomLineView = N8.o_2.g(2131298090, view) ?: return@findViews null
                missingId = 2131298112
                val viewPager = N8.o_2.g(2131298112, view) as ViewPager2? ?: return@findViews null
                // The root must be a ConstraintLayout, or this cast throws ClassCastException
                // instead of the NullPointerException below.
                TalneDorResultBinding(view as ConstraintLayout, imageView, iconView, actionButton,
                    backgroundLayout, secondaryButton, zoomageView, lineView, thumbnailView,
                    tabLayout, titleView, subtitleView, bottomLineView, viewPager)
            } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Kinds 1, 8 and 10 each create a fresh Dialog on the root view's context, so the
        // fragment's binding must already exist.
        1-> Dialog(this@ResultFragmentAction.fragment.binding.root.context)
        2-> AdBannerBinding.inflate(this@ResultFragmentAction.fragment.layoutInflater)
        3-> {
            // The cache is cleared only if the fragment still has a context; the pop below runs
            // either way.
            fragment.context?.let { clearImageCache(it) }
            // With inclusive false, popBackStack returns to the destination with this id and keeps
            // it on the stack.
            androidx.navigation.fragment.NavHostFragment.findNavController(this@ResultFragmentAction.fragment)
                .popBackStack(2131296914, false)
            Unit
        }
        4-> {
            TalneDorResultFragment.handleBackPress(this@ResultFragmentAction.fragment)
            Unit
        }
        5-> {
            logValue("Retry Pressed", this@ResultFragmentAction.fragment.logTag)
            // A retry is spent only while at least one remains: retriesLeft 1 drops to 0, the
            // loading dialog shows and processResult(fragment, true) is passed to the call below;
            // at 0 the else branch runs instead.
            if (this@ResultFragmentAction.fragment.viewModel.retriesLeft >= 1) {
                this@ResultFragmentAction.fragment.viewModel.retriesLeft--
                TalneDorResultFragment.showLoadingDialog(this@ResultFragmentAction.fragment)
                coroutine.context.J_2.t(coroutine.context.J_2.b(coroutine.context.U_2.b.plus(this@ResultFragmentAction.fragment.coroutineScope)), null, { processResult(this@ResultFragmentAction.fragment, true) }, 3)
            } else {
                // With no retries left nothing is reprocessed, and the block below acts only when
                // the compared id equals the one kind 7 passes to navigateToPremium.
                android.support.v4.media.session.a_2.j(this@ResultFragmentAction.fragment)
                    ?.let {
                        if (it.g()?.h == 2131296506) {
                            it.m()
                        }
                    }
            }
            Unit
        }
        6-> {
            logValue("Add Image Btn Pressed", this@ResultFragmentAction.fragment.logTag)
            fragment.infoDialog.setContentView(this@ResultFragmentAction.fragment.infoBinding.root)
            fragment.infoDialog.setCancelable(true)
            val binding = this@ResultFragmentAction.fragment.infoBinding
            // Listeners are set only while the fragment has an activity, but the dialog is still
            // laid out and shown without one.
            this@ResultFragmentAction.fragment.activity?.let { activity ->
                binding.button.setDebouncedClickListener { this@ResultFragmentAction.fragment.infoDialog.dismiss() }
                // Title and description run PickerOptionAction kinds 0 and 1 with this activity
                // and fragment, while the button only dismisses.
                binding.title.setDebouncedClickListener(PickerOptionAction(0, activity, this@ResultFragmentAction.fragment)::invoke)
                binding.description.setDebouncedClickListener(PickerOptionAction(1, activity, this@ResultFragmentAction.fragment)::invoke)
            }
            fragment.infoDialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            fragment.infoDialog.window?.let { com.applovin.mediation.adapters.a_2.t(it, Color.TRANSPARENT) }
            // The window spans the full width at content height, and a 0.9 dim amount darkens the
            // screen behind it.
            fragment.infoDialog.window?.setDimAmount(0.9f)
            fragment.infoDialog.show()
        }
        7-> {
            logValue("Done Btn Pressed", this@ResultFragmentAction.fragment.logTag)
            (this@ResultFragmentAction.fragment.activity as? MainActivity)?.logAnalyticsEvent("bg_changer_done_click", true)
            // Premium needs isPremium and premiumState equal to true, where null counts as false;
            // premium users always reach captureView.
            if (BillingManager.isPremium && BillingManager.premiumState.value == true) {
                this@ResultFragmentAction.fragment.rootBinding.value.context.getSharedPreferences("app_data", 0)
                    .getBoolean("premium_user", false)
                    .let { it || true }
                if (true) {
                    this@ResultFragmentAction.fragment.captureView()
                }
            } else {
                // pendingAutoProcess is set before navigating to the premium screen with source
                // bg_rem_result; without this requirement the view is captured as for premium
                // users.
                if (this@ResultFragmentAction.fragment.viewModel.requiresPremium) {
                    TalneDorResultFragment.pendingAutoProcess = true
                    this@ResultFragmentAction.fragment.navigateToPremium(2131296506, "bg_rem_result")
                } else {
                    this@ResultFragmentAction.fragment.captureView()
                }
            }
            Unit
        }
        8-> Dialog(this@ResultFragmentAction.fragment.binding.root.context)
        9-> LoadingBinding.inflate(this@ResultFragmentAction.fragment.layoutInflater)
        10-> Dialog(this@ResultFragmentAction.fragment.binding.root.context)
        11-> CardBinding.inflate(this@ResultFragmentAction.fragment.layoutInflater)
        12-> {
            this@ResultFragmentAction.fragment.infoDialog.dismiss()
        }
        13-> AppContextHolder(this@ResultFragmentAction.fragment.binding.root.context)
        // Kinds 14 to 16 and 17 to 19 return the same three activity-owned objects;
        // requireActivity throws IllegalStateException when the fragment is not attached.
        14-> this@ResultFragmentAction.fragment.requireActivity().viewModelStore
        15-> this@ResultFragmentAction.fragment.requireActivity().defaultViewModelCreationExtras
        16-> this@ResultFragmentAction.fragment.requireActivity().defaultViewModelProviderFactory
        17-> this@ResultFragmentAction.fragment.requireActivity().viewModelStore
        18-> this@ResultFragmentAction.fragment.requireActivity().defaultViewModelCreationExtras
        19-> this@ResultFragmentAction.fragment.requireActivity().defaultViewModelProviderFactory
        else-> ResultFragmentProvider(this@ResultFragmentAction.fragment)
    }

}
