package holders

/** The one context holder of the app (app.bitmap.AppContextHolder), under the package SettingsFragment imports. */
typealias AppContextHolder = app.bitmap.AppContextHolder
