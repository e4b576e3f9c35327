// Stand-in for the shrunk members of androidx.core.os.LocaleListCompat (core):
// b = the empty list, f(list) = wrap a platform LocaleList.
package locale

import android.os.LocaleList

object LocaleListCompat {
    @JvmField
    val b: androidx.core.os.LocaleListCompat = androidx.core.os.LocaleListCompat.getEmptyLocaleList()

    @JvmStatic
    fun f(localeList: Any?): androidx.core.os.LocaleListCompat =
        if (localeList is LocaleList) androidx.core.os.LocaleListCompat.wrap(localeList) else b
}
