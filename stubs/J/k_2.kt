// AndroidX core's TypefaceCompat under its shrunk name: a.m builds the typeface of fetched fonts.
package J

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

class k_2 {
    fun m(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
        TypefaceCompat.createFromFontInfo(context, null, fonts, style)

    companion object {
        @JvmField
        val a = k_2()
    }
}
