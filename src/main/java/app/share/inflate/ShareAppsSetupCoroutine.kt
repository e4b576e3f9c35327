/*
 * Fills the top share row from the loaded app list, walking it in order and stopping at the first
 * app whose package is one of two specific ones. A match shows the row with that app's icon and
 * label and stores the app in a shared reference. The row's click action later reads that
 * reference to report the package name. Any app seen before a match hides the row and sets the
 * other-apps label.
 */
package app.share.inflate

import android.util.Log
import app.callbacks.ResultCallback
import app.databinding.BulkShareBinding
import app.ui.util.DebouncedClickListener
import coil.Coil
import coil.request.ImageRequest
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.utils.AppDetail
import kotlin.jvm.internal.Ref

internal fun setupShareAppsCoroutine(
    apps: List<AppDetail>,
    topBinding: BulkShareBinding,
    onAppSelected: ResultCallback
) {
    val clTopApp = topBinding.clTopApp
    // Shared with AppSelectAction, so a click reports whichever app the loop stored.
    val detailRef = Ref.ObjectRef<AppDetail>()
    try {
        val topImage = topBinding.ivTopApp
        val topText = topBinding.tvTopApp
        val root = topBinding.getRoot()
        val iterator = apps.iterator()
        while (iterator.hasNext()) {
            val appDetail = iterator.next()
            Log.d("displayApps", "setShareAppsWork: ${appDetail.packageName}")
            if (appDetail.packageName == "com.instagram.android") {
                clTopApp.setVisibility(0)
                Coil.imageLoader(topImage.getContext()).enqueue(
                    ImageRequest.Builder(topImage.getContext())
                        .data(R.drawable.instagram_app)
                        .target(topImage)
                        .build()
                )
                topText.setText(
                    root.getContext().getString(R.string.share_to) +
                        " " +
                        root.getContext().getString(R.string.instagram)
                )
                detailRef.element = appDetail
                break
            }
            // Example: for the order other, whatsapp, instagram, the first entry hides the row,
            // whatsapp shows it and ends the loop, and instagram is never reached.
            if (appDetail.packageName != "com.whatsapp") {
                clTopApp.setVisibility(8)
                topBinding.tvOtherApp.setText(root.getContext().getString(R.string.other_apps))
            } else {
                clTopApp.setVisibility(0)
                Coil.imageLoader(topImage.getContext()).enqueue(
                    ImageRequest.Builder(topImage.getContext())
                        .data(R.drawable.whatsapp_app)
                        .target(topImage)
                        .build()
                )
                topText.setText(
                    root.getContext().getString(R.string.share_to) +
                        " " +
                        root.getContext().getString(R.string.whatsapp))
                detailRef.element = appDetail
                break
            }
        }
        // Visibility 0 is VISIBLE. With an empty list the row keeps its prior visibility, and if
        // it is visible then, the null check below skips the listener.
        if (clTopApp.getVisibility() == 0) {
            val resolvedDetail = detailRef.element
            if (resolvedDetail != null) {
                clTopApp.setOnClickListener(DebouncedClickListener(600L, AppSelectAction(onAppSelected, detailRef)))
            }
        }
    } catch (e: Exception) {
        // Setup errors are printed and swallowed, so any views changed before the error stay
        // changed.
        e.printStackTrace()
    }
}
