/*
 * Pairs a bitmap with a map of extras, and its toString labels the pair as Value.
 */
package memory

import android.graphics.Bitmap

data class BitmapValue( val bitmap: Bitmap,  val extras: Map<String, Any>) {
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
