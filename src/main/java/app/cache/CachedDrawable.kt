/*
 * Result of a load: the bitmap drawable and whether the cache supplied it.
 */
package app.cache

import android.graphics.drawable.BitmapDrawable

data class CachedDrawable(
    val drawable: BitmapDrawable,
    val fromCache: Boolean
)
