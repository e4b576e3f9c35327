package app.core

/** The one context holder of the app (app.bitmap.AppContextHolder), under the package LanguageFragment imports. */
typealias AppContextHolder = app.bitmap.AppContextHolder
