package app.cache

/** The one AppConfig (app.config), read here under the package the splash imports. */
typealias AppConfig = app.config.AppConfig
