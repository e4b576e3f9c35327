package app.prefs

/** The one context holder of the app (app.bitmap.AppContextHolder), under the package the splash imports. */
typealias AppContextHolder = app.bitmap.AppContextHolder
