/*
 * Builds an AppDetail for one resolved activity, loading its icon through the given
 * PackageManager; the CoroutineScope argument is not read.
 */
package app.bitmap

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

import com.gardevex.aiphotoenhancer.utils.AppDetail

import kotlinx.coroutines.CoroutineScope

class AppDetailLoader(
    val resolveInfo: ResolveInfo,
    val packageManager: PackageManager
) : suspend (CoroutineScope) -> AppDetail {

    override suspend fun invoke(scope: CoroutineScope): AppDetail {
        val packageName = resolveInfo.activityInfo.packageName
        val icon = resolveInfo.loadIcon(packageManager)
        // The activity's package name fills both the first and third AppDetail arguments.
        return AppDetail(packageName, icon, resolveInfo.activityInfo.packageName)
    }
}
