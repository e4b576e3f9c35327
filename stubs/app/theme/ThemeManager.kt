// Stand-in for the shrunk holder of AppCompatDelegate's night-mode API (appcompat):
// setTheme(mode) = AppCompatDelegate.setDefaultNightMode(mode) (1 = MODE_NIGHT_NO, 2 = MODE_NIGHT_YES).
package app.theme

import androidx.appcompat.app.AppCompatDelegate

object ThemeManager {
    @JvmStatic
    fun setTheme(mode: Int) = AppCompatDelegate.setDefaultNightMode(mode)
}
