package app.bitmap

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the app's privacy policy page, as the V2 paywall's link does. */
fun privacyPolicyUrl(context: Context) {
    context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://photo-enhancer.example/privacy-policy.html"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
