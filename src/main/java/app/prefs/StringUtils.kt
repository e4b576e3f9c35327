package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** The shrinker's outlined preferences helper: the editor of the named preferences file. */
object StringUtils {
    @JvmStatic
    fun editSharedPreferences(context: Context, name: String, mode: Int, message: String): SharedPreferences.Editor =
        context.getSharedPreferences(name, mode).edit()
}
