package app.context

/** The one context holder of the app (app.bitmap.AppContextHolder), under the package its callers import. */
typealias AppContextHolder = app.bitmap.AppContextHolder
