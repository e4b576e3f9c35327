// Stand-in for the shrunk holder of AppCompatDelegate's static locale API (appcompat):
// getApplicationLocales() = AppCompatDelegate.getApplicationLocales().
package theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

object ThemeManager {
    @JvmStatic
    fun getApplicationLocales(): LocaleListCompat = AppCompatDelegate.getApplicationLocales()
}
