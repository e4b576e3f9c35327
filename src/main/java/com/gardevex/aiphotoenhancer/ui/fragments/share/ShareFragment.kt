/*
 * Shows a saved image whose path comes in the "image_path" argument, logs analytics events, and
 * offers ways to open, share or leave it. All setup happens once in onViewCreated: it loads the
 * image, picks between an in-app review request and a custom rating dialog from shared
 * preferences, loads a native ad, and wires the buttons. imagePath is the state the open and share
 * handlers read, so they do nothing until a path has arrived. Back presses, the back icon and the
 * companion's navigateBack all pop to homeFragment.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.share

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import java.io.File
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.callbacks.BaseFragment
import coil.load
import coil.request.ImageRequest
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.databinding.ShareBinding
import app.enhancer.dialog.RateUsDialogFragment
import app.ui.util.AppUtils.requestInAppReview
import app.ui.util.AppUtils.setDebouncedClickListener
import kotlinx.coroutines.launch
import app.bitmap.logValue
import app.callbacks.ResultCallback
import app.share.ui.LoadShareAppsCoroutine
import app.prefs.AppContextHolder
import unnamed.NativeAdManager

class ShareFragment : BaseFragment() {

    /**
     * Filled from the "image_path" argument in onViewCreated; while it stays null, the open and
     * share handlers do nothing.
     */
    var imagePath: String? = null

    override var mainActivity: MainActivity? = null

    var flagOne: Boolean? = null
    var flagTwo: Boolean? = null

    var ratingHelper: AppContextHolder? = null

    /**
     * Inflated from the activity's inflater with no parent, so it must first be touched only after
     * the fragment is attached.
     */
    val binding by lazy { ShareBinding.inflate(LayoutInflater.from(requireActivity())) }

    val dialog by lazy { Dialog(requireActivity()) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity = activity as MainActivity?
        mainActivity?.apply {
            logScreenView("share_fragment")
            logAnalyticsEvent(
                "saved_enhanced_image_screen",
                logToFirebase = true
            )
            // When "from_bg_remover" is true, a second event is logged on top of the
            // enhanced-image one.
            if (arguments != null) {
                if (arguments?.getBoolean("from_bg_remover") == true) {
                    logAnalyticsEvent(
                        "saved_bg_remover_image_screen",
                        logToFirebase = true
                    )
                }
            }
        }

        context?.let {
            ratingHelper = AppContextHolder(it)
        }


        if (arguments?.getString("image_path") != null) {
            Log.d("SaveFragment", "Saved Image Received")
            imagePath = arguments?.getString("image_path")
            // The image is loaded only while a context is attached, and the request listener
            // overrides nothing.
            if (getContext() != null) {
                binding.ivImage.load(imagePath) {
                    listener(object : ImageRequest.Listener {})
                }
            }
        } else {
            Log.d("SaveFragment", "Saved Image Not Received")
        }
        binding.imagePathTextView.text = imagePath


        //Show App Rating Dialog
        ratingHelper?.let { helper ->
            activity?.let { it1 ->
                context?.let { it2 ->
                    val prefs = helper.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                    // The rating state is read as an int under "appRatingShown" and as a numeric
                    // string under the key "0", which defaults to "0".
                    val shownCount = prefs.getInt("appRatingShown", 0)
                    val counterText = prefs.getString("0", "0") as String
                    Log.d("ShareFragment", "initViews: $shownCount \n $counterText ")
                    val counter = (prefs.getString("0", "0") as String).toInt()

                    // For example, shown=3 and counter=5 go straight to the in-app review. shown=0
                    // goes to the custom dialog branch. shown=5 and counter=5 reach the else
                    // branch, which then only logs.
                    if (prefs.getInt("appRatingShown", 0) != 0 && prefs.getInt("appRatingShown", 0) != counter) {
                        Log.d("ShareFragment", "initViews: google app rating dialog")
                        requestInAppReview(it1, it2)

                    } else {
                        Log.d("ShareFragment", "initViews: custom app rating dialog")
                        ratingHelper?.let {
                            val helperPrefs = it.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                            // Reads the same preferences again, so the custom dialog appears only
                            // while appRatingShown is still 0.
                            if (helperPrefs.getInt("appRatingShown", 0) == 0) {
                                activity?.let { currentActivity ->
                                    RateUsDialogFragment {
                                        requestInAppReview(requireActivity(), requireContext())
                                    }.apply {
                                        isCancelable = true
                                        show(
                                            currentActivity.supportFragmentManager, null
                                        )
                                    }
                                    // Passes false to showBannerAd once the dialog has been shown.
                                    mainActivity?.showBannerAd(showAd = false)
                                }

                                // Store the counter so the custom rating dialog is shown only once
                                val storedCounter = (helperPrefs.getString("0", "0") as String).toInt()
                                val editor = it.context.getSharedPreferences(
                                    "app_data",
                                    Context.MODE_PRIVATE
                                ).edit()
                                editor.putInt("appRatingShown", storedCounter).apply()
                                editor.apply()
                            } else {
                                Log.d("ShareFragment", "initViews: Rating Dialog Shown Once")
                            }
                        }
                    }
                }
            }
        }


        activity?.let { it1 ->
            if (context != null) {
                // Set only inside the load callback and read only for the log line.
                var isAdLoaded = false
                NativeAdManager(it1).loadNativeAd(
                    false,
                    it1,
                    binding.nativeAdView.admobNativeContainerMain as FrameLayout,
                    binding.nativeAdView.nativeContainerMain as ConstraintLayout
                ) {
                    isAdLoaded = true
                    Log.d("ShareFragment", "8_adLoaded : $isAdLoaded")
                }
            }
        }

        // Routes system back through navigateBack, so it logs the same events and pops the same
        // way as the back icon.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack(this@ShareFragment)
            }
        }


        // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed. Any
        // failure to register is swallowed.
        try {
            activity?.onBackPressedDispatcher
                ?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        } catch (ignored: Exception) {
        }


        with(binding) {
            activity?.let { currentActivity ->
                context?.let { currentContext ->
                    openFileCL.setDebouncedClickListener {
                        imagePath?.let { path ->
                            try {
                                // Wraps the file in a FileProvider content Uri under packageName +
                                // ".fileprovider" and grants read access so the viewer can open
                                // it. If no app handles it, the click is silently ignored.
                                currentActivity.startActivity(
                                    Intent(Intent.ACTION_VIEW)
                                        .setDataAndType(FileProvider.getUriForFile(currentActivity, currentActivity.packageName + ".fileprovider", File(path)), "image/*")
                                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                )
                            } catch (ignored: ActivityNotFoundException) {
                                // No app can open the image
                            }
                        }
                    }
                    ivBack.setDebouncedClickListener { navigateBack(this@ShareFragment) }
                    btnHome.setDebouncedClickListener {
                        // Pops back to homeFragment and keeps it on the stack, but skips the
                        // analytics that navigateBack logs.
                        findNavController().popBackStack(R.id.homeFragment, false)
                    }

                    val shareToOtherApps: () -> Unit = {
                        imagePath?.let { path ->
                            val shareIntent = Intent(Intent.ACTION_SEND)
                                .setType("image/*")
                                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(currentActivity, currentActivity.packageName + ".fileprovider", File(path)))
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // Opens a chooser with no title for ACTION_SEND, carrying the same
                            // granted content Uri as EXTRA_STREAM.
                            currentContext.startActivity(Intent.createChooser(shareIntent, null))
                        }
                    }
                    clOtherApp.setDebouncedClickListener { shareToOtherApps() }

                    // The coroutine below needs viewLifecycleOwner, which is only available while
                    // the fragment's view exists.
                    if (this@ShareFragment.view != null) {
                        // Runs in the view's lifecycle scope, so the work is cancelled when the
                        // view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch {
                            clOtherApp.setDebouncedClickListener { shareToOtherApps() }
                            // Each result from the share-app loader is handed to a new
                            // ResultCallback built with this fragment, the context, the activity
                            // and 20.
                            LoadShareAppsCoroutine(binding) { ResultCallback(this@ShareFragment, currentContext, currentActivity, 20).invoke(it) }.run()
                        }
                    } else {
                        logValue("view is null", "ShareFragment")
                    }
                }
            }
        }
    }


    /**
     * Casts the host to MainActivity and passes false as the second logAnalyticsEvent flag, unlike
     * the true used in navigateBack.
     */
    fun recordScreenEvent(event: String) {
        activity?.let {
            (it as MainActivity).logAnalyticsEvent(event, false)
        }
    }


    companion object {
        @JvmStatic
        fun navigateBack(fragment: ShareFragment) {
            val navController = fragment.findNavController()
            val currentDestination = navController.currentDestination

            // Acts only while shareFragment is the current destination, so a second back event
            // after navigation has happened neither logs nor pops again.
            if (currentDestination?.id == R.id.shareFragment) {
                Log.d("Analytics", "going_back_from_share_fragment")
                fragment.recordScreenEvent("going_back_from_share_fragment")
                fragment.mainActivity?.apply {

                    // isAdsDisabled decides which of the two event names is logged.
                    if (isAdsDisabled) logAnalyticsEvent("back_from_saved_colorize", true)
                    else logAnalyticsEvent("going_back_from_share", true)
                }
                // Pops to homeFragment without removing it, clearing everything above it, this
                // screen included.
                navController.popBackStack(R.id.homeFragment, false)
            }
        }
    }
}
