/*
 * Shows a feedback form with name and message fields. Submitting builds a plain-text message from
 * those fields, a timestamp and the device maker and model, then hands it to an email sender.
 * closeFeedback leaves the screen only while the feedback destination is current, and it logs two
 * analytics events before navigating up. The toolbar back button closes the screen through
 * closeFeedback.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.settings

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.navigation.callbacks.BaseFragment
import app.ui.util.DebouncedClickListener
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.databinding.TagFilterBinding
import java.util.Date

class FeedbackFragment : BaseFragment() {
    private val binding by lazy { TagFilterBinding.inflate(layoutInflater) }

    companion object {
        fun closeFeedback(bottomSheet: FeedbackFragment) {
            val navController = android.support.v4.media.session.a_2.j(bottomSheet)
            val currentDestination = navController.currentDestination


            // Navigates up only while the feedback destination is current, so a second tap after
            // leaving does not pop another screen.
            if (currentDestination != null && currentDestination.id == R.id.feedbackFragment) {
                Log.d("Analytics", "going_back_from_feedback_fragment")
                bottomSheet.activity?.let { (it as MainActivity).logAnalyticsEvent("going_back_from_feedback_fragment", false) }
                Log.d("Analytics", "feedback_close")
                bottomSheet.activity?.let { (it as MainActivity).logAnalyticsEvent("feedback_close", true) }
                navController.navigateUp()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("Analytics", "feedback_fragment")
        activity?.let { (it as MainActivity).logScreenView("feedback_fragment") }

        val backPressHandler = object : OnBackPressedCallback(true) {
            // This handler only logs; it does not close the screen.
            override fun handleOnBackPressed() {

                Log.d("Analytics", "feedback_close")

            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressHandler)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    private fun setupUI() {
        with(binding) {
            toolbar.titleText.text = getString(R.string.settings_feedback)
            toolbar.btnBack.setOnClickListener(DebouncedClickListener(600L) {
                handleBackButton()

            })

            // The date is taken once, when the UI is set up, so every submission from this view
            // carries that time and not the time of the tap.
            val date = Date(System.currentTimeMillis())
            // Example layout: the date's string form, then the manufacturer, then the model, each
            // ending with a newline.
            val deviceInfo = "$date\n${Build.MANUFACTURER}\n${Build.MODEL}\n"
            btnSubmit.setOnClickListener(DebouncedClickListener(600L) {
                handleFeedbackSubmission(deviceInfo)
            })

        }
    }

    private fun handleBackButton() {
        closeFeedback(this)
    }

    private fun handleFeedbackSubmission(deviceInfo:String) {
        // Without an attached context, nothing is sent and nothing is logged.
        context?.let { ctx ->
            val messageString = with(binding) {
                "${etName.text}\n${etMessage.text}\n$deviceInfo"
            }
            com.gardevex.aiphotoenhancer.feedbackSender.sendEmail(ctx, messageString)
            (activity as MainActivity?)?.logAnalyticsEvent("feedback_send", false)
        }
    }
}
