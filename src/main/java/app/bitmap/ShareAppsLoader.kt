/*
 * Builds a short list of apps that can receive a shared image. It asks the package manager for
 * activities handling ACTION_SEND with an image type. It picks known social apps first, in a fixed
 * order. It then tops up with other non-system apps, loading their labels and icons concurrently
 * in the caller's coroutine scope, and returns at most four entries.
 */
package app.bitmap

import android.content.Intent
import android.content.pm.ApplicationInfo
import com.gardevex.aiphotoenhancer.utils.AppDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ShareAppsLoader(
    private val holder: AppContextHolder,
) {

    suspend fun CoroutineScope.load(): List<AppDetail> {
        val pm = holder.context.packageManager
        val shareIntent = Intent(Intent.ACTION_SEND).apply { type = "image/*" }
        val activities = pm.queryIntentActivities(shareIntent, 0)

        // This list's order sets the output order, and find keeps only the first matching activity
        // per package.
        val priority = listOf(
            "com.instagram.android", "com.whatsapp", "com.snapchat.android",
            "com.facebook.katana", "com.facebook.orca", "com.facebook.lite", "com.facebook.discord",
        )

        // 🔥 STEP 1: Try priority apps first
        val results = priority.mapNotNull { pkg ->
            activities.find { it.activityInfo.packageName == pkg }?.let {
                AppDetail(
                    appName = it.loadLabel(pm).toString(),
                    appIcon = it.loadIcon(pm),
                    packageName = it.activityInfo.packageName,
                )
            }
        }.toMutableList()

        // 🔥 STEP 2: Fill remaining with other apps (NO YouTube, NO System)
        val remaining = activities
            .filter { it.activityInfo.packageName !in priority }
            .filterNot { it.activityInfo.packageName == "com.google.android.youtube" }
            .filter {
                (it.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 ||
                        (it.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
            }
            .take((5 - results.size).coerceAtLeast(0))

        // Load the details of the remaining apps concurrently
        val t = remaining.map {
            // Each async runs in the receiver scope, and awaitAll returns results in the same
            // order as remaining.
            async {
                AppDetail(
                    appName = it.loadLabel(pm).toString(),
                    appIcon = it.loadIcon(pm),
                    packageName = it.activityInfo.packageName,
                )
            }
        }.awaitAll()

        results.addAll(t)

        // With two priority hits, up to three others are added for five in total, which is trimmed
        // here to four; priority entries come first, so they are kept.
        return results.take(4)
    }
}
