// Stand-ins for androidx.core / appcompat internal helpers that read the locales: the system
// locales from the "locale" service (API 33+) and the locales of a Configuration.
package compat

import android.app.LocaleManager
import android.content.res.Configuration
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat

object LocaleManagerHelper {
    @JvmStatic
    fun getSystemLocales(localeManager: Any): LocaleList = (localeManager as LocaleManager).systemLocales
}

object ConfigLocaleHelper {
    @JvmStatic
    fun getLocales(configuration: Configuration): androidx.core.os.LocaleListCompat =
        ConfigurationCompat.getLocales(configuration)
}
