package network

import app.config.AppConfig

/** The colorize server's root, under which a ColorizedImage's data path is read. */
object ApiConfig {
    val BASE_URL: String get() = AppConfig.colorizeBaseUrl
}
