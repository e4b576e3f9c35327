/*
 * Reads the apps that can receive a share on the IO dispatcher. Then, on the main thread, it makes
 * the first Instagram or WhatsApp entry the highlighted top target, setting its icon and label and
 * sending its package name to onPackageSelected when tapped. When neither is present, the top row
 * is hidden and the other-apps heading is set. Cancellation passes through; other failures are
 * caught and logged.
 */
package app.share.ui

import android.util.Log
import android.view.View
import app.bitmap.AppContextHolder
import app.bitmap.ShareAppsLoader
import app.databinding.ShareBinding
import app.imageload.SharedImageLoader
import app.imageload.ImageRequestBuilder
import app.ui.util.DebouncedClickListener
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.utils.AppDetail
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadShareAppsCoroutine(
    val binding: ShareBinding,
    val onPackageSelected: (String) -> Unit
) {
    suspend fun run() {
        // Any failure other than cancellation, including in loadShareApps, is logged, and the views
        // keep their previous state.
        try {
            val context = binding.root.context
            val appContext = AppContextHolder(context)
            // Loading runs off the main thread, and the finished list comes back here before any
            // view is touched.
            val apps = withContext(Dispatchers.IO) {
                with(ShareAppsLoader(appContext)) { load() }
            }
            // Views may only be changed on the main thread, so all binding work happens in this
            // block.
            withContext(Dispatchers.Main) {
                // Despite its name, this ends up holding whichever entry matched, Instagram or
                // WhatsApp, or null when neither did.
                var instagramApp: AppDetail? = null
                try {
                    // The first Instagram or WhatsApp entry becomes the top share target.
                    for (i in apps.indices) {
                        val appInfo = apps[i]
                        Log.d("displayApps", "setShareAppsWork: ${appInfo.packageName}")
                        if (appInfo.packageName == "com.instagram.android") {
                            binding.clTopApp.visibility = View.VISIBLE
                            val topAppIcon = binding.ivTopApp
                            val imageLoader = SharedImageLoader.get(topAppIcon.context)
                            val requestBuilder = ImageRequestBuilder(topAppIcon.context)
                            requestBuilder.data = R.mipmap.instagram
                            requestBuilder.target(topAppIcon)
                            imageLoader.enqueue(requestBuilder.build())
                            binding.tvTopApp.text = binding.root.context.getString(R.string.share_on) + " " + binding.root.context.getString(R.string.tvInstaStoryTxt)
                            instagramApp = appInfo
                            break
                        } else if (appInfo.packageName == "com.whatsapp") {
                            binding.clTopApp.visibility = View.VISIBLE
                            val topAppIcon = binding.ivTopApp
                            val imageLoader = SharedImageLoader.get(topAppIcon.context)
                            val requestBuilder = ImageRequestBuilder(topAppIcon.context)
                            requestBuilder.data = R.mipmap.whatsapp
                            requestBuilder.target(topAppIcon)
                            imageLoader.enqueue(requestBuilder.build())
                            binding.tvTopApp.text = binding.root.context.getString(R.string.share_on) + " " + binding.root.context.getString(R.string.whatsApp)
                            instagramApp = appInfo
                            break
                        } else {
                            // Runs for non-matching entries seen before any match, so the top row
                            // stays GONE only when nothing matches. An empty list skips the loop,
                            // leaving both views as they were.
                            binding.clTopApp.visibility = View.GONE
                            binding.tvOtherApp.text = binding.root.context.getString(R.string.share_with)
                        }
                    }
                    // The listener is attached only after a match; otherwise clTopApp keeps
                    // whatever listener it had.
                    if (binding.clTopApp.visibility == View.VISIBLE && instagramApp != null) {
                        binding.clTopApp.setOnClickListener(DebouncedClickListener(600L) {
                            onPackageSelected(instagramApp!!.packageName)
                        })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation still ends the coroutine instead of being logged as a
            // failure.
            throw e
        } catch (e: Exception) {
            Log.e("ShareApps", "Failed to load share apps", e)
        }
    }
}
