/*
 * Converts an image source into a loadable form, choosing the conversion by kind. Byte arrays
 * become ByteBuffers, file Uris become Files, and HttpUrls become strings. Resource ids and
 * android.resource Uris become numeric android.resource Uris, and any other kind parses a String.
 * A null result means the source cannot be mapped, and data of the wrong type makes the cast
 * throw.
 */
package app.image.mapping

import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import app.imageload.RequestOptions
import imageutil.BitmapUtils
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

class ImageSourceMapper(private val kind: Int) {
    public fun map(data: Any, options: RequestOptions): Any? {
        return when (kind) {
            // ByteBuffer.wrap shares the array, so later changes to it show through the buffer.
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> resolveFile(data as Uri)
            2 -> (data as HttpUrl).toString()
            3 -> {
                val context = options.context
                val resourceId = (data as Number).toInt()
                // Only resource ids that exist in this package are mapped.
                if (try {
                        context.resources.getResourceEntryName(resourceId)
                    } catch (ex: Resources.NotFoundException) {
                        return null
                    } != null) {
                    Uri.parse("android.resource://${context.packageName}/$resourceId")
                } else {
                    null
                }
            }
            4 -> validateResourceUri(data as Uri, options)
            else -> (data as String).toUri()
        }
    }

    private fun resolveFile(uri: Uri): File? {

        if(BitmapUtils.isSpecialUri(uri)) return null
        else {
            val scheme = uri.scheme
            if (scheme != null && scheme != "file") {
                return null // Not a file.
            }
            if (!(uri.path ?: "").contains('/')) return null
            if (uri.pathSegments.firstOrNull() == null) return null
            return if (uri.scheme == "file") {
                File(uri.path ?: return null)
            } else {
                File(uri.toString())
            }
        }
    }

    private fun validateResourceUri(uri: Uri, options: RequestOptions): Uri? {
        return if (uri.scheme != "android.resource" || uri.authority.isNullOrBlank() ||
            uri.pathSegments.size != 2
        ) {
            null
        } else {
            // This is assumed to be a fully qualified string like
            // 'android.resource://my.package/drawable/ic_whatever'.
            val packageName = uri.authority ?: ""
            val resources = options.context.packageManager.getResourcesForApplication(packageName)
            val resourceType = uri.pathSegments[0]
            val resourceName = uri.pathSegments[1]
            // getIdentifier returns 0 for a missing resource, so check throws
            // IllegalStateException rather than returning null. A found id replaces
            // "drawable/icon" with its number.
            val resId = resources.getIdentifier(resourceName, resourceType, packageName)
            if (resId == 0) {
                check(false) { "Invalid android.resource URI: $uri" } // Resource doesn't exist.
            }
            "android.resource://$packageName/$resId".toUri()
        }
    }
}
