package config

/** The one AppConfig (app.config), under the package remote config and other callers import. */
typealias AppConfig = app.config.AppConfig
