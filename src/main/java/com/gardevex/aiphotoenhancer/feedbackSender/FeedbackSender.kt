package com.gardevex.aiphotoenhancer.feedbackSender

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.gardevex.aiphotoenhancer.R

/**
 * Opens the user's mail app with a feedback message to the app's feedback address
 * (feedback@mail.example, as the feedback form of UiActionLambda sends to); the text is the body.
 */
fun sendEmail(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"))
    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " Feedback")
    intent.putExtra(Intent.EXTRA_TEXT, text)
    if (context !is android.app.Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}
