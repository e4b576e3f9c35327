/*
 * Runs the last screen of the bulk flow. onViewCreated copies the list from getImageList into
 * images, chooses a ViewStub layout from the number of images and inflates it, then wires the
 * back, home and share buttons. Before that it reads the "app_data" shared preferences to choose
 * between the in-app review flow and a custom rating dialog. Back presses, the back icon and an
 * empty image list all go through navigateBack, which pops to the edit screen only while this
 * fragment is the current destination.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.callbacks.BaseFragment
import fennetra.FenneTraState
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.prefs.AppContextHolder
import app.callbacks.ResultCallback
import app.databinding.BulkShareBinding
import app.enhancer.dialog.RateUsDialogFragment
import app.ui.util.DebouncedClickListener
import app.ui.util.AppUtils.requestInAppReview
import kotlinx.coroutines.launch
import app.bitmap.logValue
import app.share.inflate.BulkShareInflateListener
import app.share.inflate.loadShareAppsCoroutine

/**
 * Final screen of the bulk flow. It shows the enhanced images held in the activity-scoped
 * FenneTraState and offers back, home and share actions.
 */
class FenneTraShareFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated by casting the host activity. Until then it is null, so the ?.
     * calls on it do nothing.
     */
    override var mainActivity: MainActivity? = null
    val logTag = "FenneTraShareFragment"
    /**
     * Inflated once, on first access, and kept for the life of this fragment instance, so
     * onCreateView returns the same root every time.
     */
    val binding by lazy {
        BulkShareBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity, so the images saved by earlier screens of the flow are visible here.
     */
    val viewModel: FenneTraState by activityViewModels()
    /** The saved images to share, under the name the multi-share step reads them by. */
    val shareViewModel: FenneTraState get() = viewModel
    /**
     * Lazy because requireContext throws until the fragment is attached. The first use is in
     * onViewCreated.
     */
    private val prefsHolder by lazy {
        AppContextHolder(requireContext())
    }

    /**
     * Checking the current destination keeps a second call, such as a quick double tap, from
     * popping again once this screen has left. popBackStack with inclusive false leaves the edit
     * fragment on top of the stack.
     */
    fun navigateBack() {
        val navController = findNavController()
        val currentDestination = navController.currentDestination

        when (currentDestination?.id) {
            R.id.fenneTraShareFragment -> {
                mainActivity?.logAnalyticsEvent(
                    "going_back_from_bulk_share",
                    true
                )
                navController.popBackStack(R.id.fenneTraEditFragment, false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

// Override back press (physical & gesture)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }

        try {
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        } catch (e: Exception) {
            // Failures while registering the callback are ignored
        }

        // The cast needs the host to be MainActivity. After this line, every mainActivity?. call
        // below reaches it.
        mainActivity = activity as MainActivity
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        mainActivity?.logScreenView("bulk_enhancer_share_fragment")
        mainActivity?.logAnalyticsEvent("bulk_enhancer_share_screen", true)
        // The list is reloaded each time the view is created. The layout switch and the emptiness
        // check below read this copy.
        viewModel.images = viewModel.getImageList()

        // The custom rating dialog is shown only once; the Google review flow is used
        // when a rating marker is stored and differs from the current value
        val activity2 = activity
        if (activity2 != null) {
            val context = context
            if (context != null) {
                prefsHolder.context.getSharedPreferences("app_data", 0).getInt("appRatingShown", 0)
                val savedValue =
                    prefsHolder.context.getSharedPreferences("app_data", 0).getString("0", "0") as String
                logValue("$savedValue ", logTag)
                // toInt throws NumberFormatException if the stored string is not a whole number.
                val currentValue =
                    (prefsHolder.context.getSharedPreferences("app_data", 0).getString("0", "0") as String).toInt()
                // Example: if appRatingShown is 3 and the current value is 5, the review flow
                // runs. If appRatingShown is 0, the custom dialog branch runs. If both are 5, the
                // code only logs that the dialog was already shown.
                if (prefsHolder.context.getSharedPreferences("app_data", 0).getInt("appRatingShown", 0) != 0 &&
                    prefsHolder.context.getSharedPreferences("app_data", 0).getInt("appRatingShown", 0) != currentValue
                ) {
                    logValue("initViews: google app rating dialog", logTag)
                    requestInAppReview(activity2, context)
                } else {
                    logValue("initViews: custom app rating dialog", logTag)
                    if (prefsHolder.context.getSharedPreferences("app_data", 0).getInt("appRatingShown", 0) == 0) {
                        val activity3 = activity
                        if (activity3 != null) {
                            // The dialog's callback shows the banner ad again. The banner is
                            // hidden while the dialog is up.
                            val ratingDialog = RateUsDialogFragment { mainActivity?.showBannerAd(true) }
                            ratingDialog.isCancelable = true
                            ratingDialog.show(activity3.supportFragmentManager, null)
                            (activity3 as MainActivity).showBannerAd(false)
                        }
                        // Storing the current value makes appRatingShown non-zero on later visits,
                        // unless the stored string is "0". In that case 0 is written and this
                        // branch runs again next time.
                        val shownValue =
                            (prefsHolder.context.getSharedPreferences("app_data", 0).getString("0", "0") as String).toInt()
                        val editor = prefsHolder.context.getSharedPreferences("app_data", 0).edit()
                        editor.putInt("appRatingShown", shownValue).apply()
                        editor.apply()
                    } else {
                        logValue("showCustomInAppRating: Rating Dialog Shown Once", logTag)
                    }
                }
            }
        }

        logValue("displayImages: ${viewModel.images}", logTag)
        // Each count from 1 to 10 maps to its own layout and its own listener argument. For
        // example, 3 images use bulk_share_3_inflated_layout with argument 4.
        when (viewModel.images.size) {
            10 -> {
                binding.imagesStub.layoutResource = R.layout.bulk_share_10_inflated_layout
                binding.imagesStub.setOnInflateListener(
                    BulkShareInflateListener(this, 1)
                )
            }

            9 -> {
                binding.imagesStub.layoutResource = R.layout.bulk_share_9_inflated_layout
                binding.imagesStub.setOnInflateListener(
                    BulkShareInflateListener(this, 10)
                )
            }

            8 -> {
                binding.imagesStub.layoutResource = R.layout.bulk_share_8_inflated_layout
                binding.imagesStub.setOnInflateListener(
                    BulkShareInflateListener(this, 9)
                )
            }

            7 -> {
                binding.imagesStub.layoutResource = R.layout.bulk_share_7_inflated_layout
                binding.imagesStub.setOnInflateListener(
                    BulkShareInflateListener(this, 8)
                )
            }

            6 -> {
                binding.imagesStub.layoutResource = R.layout.bulk_share_6_inflated_layout
                binding.imagesStub.setOnInflateListener(
                    BulkShareInflateListener(this, 7)
                )
            }

            5 -> {
                binding.imagesStub.layoutResource = R.layout.bulk_share_5_inflated_layout
                binding.imagesStub.setOnInflateListener(
                    BulkShareInflateListener(this, 6)
                )
            }

            4 -> {
                binding.imagesStub.layoutResource = R.layout.bulk_share_4_inflated_layout
                binding.imagesStub.setOnInflateListener(
                    BulkShareInflateListener(this, 5)
                )
            }

            3 -> {
                binding.imagesStub.layoutResource = R.layout.bulk_share_3_inflated_layout
                binding.imagesStub.setOnInflateListener(
                    BulkShareInflateListener(this, 4)
                )
            }

            2 -> {
                binding.imagesStub.layoutResource = R.layout.bulk_share_2_inflated_layout
                binding.imagesStub.setOnInflateListener(
                    BulkShareInflateListener(this, 3)
                )
            }

            1 -> {
                binding.imagesStub.layoutResource = R.layout.bulk_share_1_inflated_layout
                binding.imagesStub.setOnInflateListener(
                    BulkShareInflateListener(this, 0)
                )
            }

            else -> {
                // Reached for 0 images or more than 10. More than 10 uses the one-image layout
                // with argument 2. Zero images leaves the stub without a layout and goes back.
                logValue("displayImages: Wrong number of images", logTag)
                if (viewModel.images.size > 0 && viewModel.images.size > 0) {
                    binding.imagesStub.layoutResource = R.layout.bulk_share_1_inflated_layout
                    binding.imagesStub.setOnInflateListener(
                        BulkShareInflateListener(this, 2)
                    )
                } else if (this.view != null) {
                    // The pop runs in the view's lifecycle scope, so it is cancelled if the view
                    // is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        navigateBack()
                    }
                }
            }
        }

        // Inflating only when the list is non-empty matches the branches above: a layout was
        // chosen only when there is at least one image.
        if (viewModel.images.isNotEmpty()) {
            binding.imagesStub.inflate()
        }

        val shareBinding = binding
        val activity3 = activity
        if (activity3 != null) {
            val context = context
            if (context != null) {
                // All three buttons use the same 600 ms DebouncedClickListener around their
                // action.
                shareBinding.backIV.setOnClickListener(DebouncedClickListener(600L) {
                    navigateBack()
                })
                shareBinding.homeBtn.setOnClickListener(DebouncedClickListener(600L) {
                    // Pops to the graph's start destination and keeps it, so the user lands on the
                    // home screen.
                    findNavController().popBackStack(findNavController().graph.startDestinationId, false)
                })
                // The button and the app list below each build a ResultCallback with the same
                // arguments. The button invokes it with null.
                val shareToOtherApps: () -> Unit = {
                    ResultCallback(activity3, this, context, 7).invoke(null)
                }
                shareBinding.clOtherApp.setOnClickListener(DebouncedClickListener(600L) {
                    shareToOtherApps()
                })
                if (this.view != null) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The other-apps row is made visible before the app list loads into
                        // shareBinding. Both run in the view's lifecycle scope, so they stop if
                        // the view is destroyed.
                        shareBinding.clOtherApp.visibility = View.VISIBLE
                        loadShareAppsCoroutine(shareBinding, ResultCallback(activity3, this@FenneTraShareFragment, context, 7))
                    }
                } else {
                    logValue("view is null", logTag)
                }
            }
        }
    }
}
