// Stand-in for AndroidX core's InputContentInfoCompat API 25 implementation (private in the served
// library): holds the content URI, its description and the link URI.
package contentinfo

import android.content.ClipDescription
import android.net.Uri

class ContentInfoV25(
    @JvmField val contentUri: Uri?,
    @JvmField val description: ClipDescription?,
    @JvmField val linkUri: Uri?,
)
