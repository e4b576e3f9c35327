/*
 * Runs only while the fragment has a main activity. It makes a downscaled copy of the chosen
 * image, then passes both URIs to DownsizeResultCoroutine on the main thread.
 */
package app.home

import android.net.Uri
import app.bitmap.downscaleImageUri
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun resolveSelectedImageCoroutine(fragment: HomeFragment, uri: Uri) {
    if (fragment.mainActivity != null) {
        val context = fragment.context
        // With no context the downscaled URI is null, and that null is still passed on.
        val downscaledUri = if (context != null) downscaleImageUri(context, uri) else null
        // NonCancellable lets the result step run to its end even if the caller is cancelled
        // meanwhile.
        withContext(Dispatchers.Main + NonCancellable,
            DownsizeResultCoroutine(fragment, uri, downscaledUri, null) as suspend CoroutineScope.() -> Unit)
    }
}
