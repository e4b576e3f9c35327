// Stand-in for the shrunk helper that opens a preferences editor: getSharedPreferences(name, mode)
// checked non-null with the given message, then edit() (as GalbeRio's first-run flag writes it).
package app.cache.keys

import android.content.Context
import android.content.SharedPreferences

object StringUtils {
    @JvmStatic
    fun editPreferences(context: Context, name: String, mode: Int, message: String): SharedPreferences.Editor =
        checkNotNull(context.getSharedPreferences(name, mode)) { message }.edit()
}
