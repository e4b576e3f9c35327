package prefs

/** The app's context holder (app.bitmap.AppContextHolder) under the name home reads its preferences by. */
typealias AppPreferences = app.bitmap.AppContextHolder
