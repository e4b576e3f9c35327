package config

import app.config.AppConfig

/** Home's design switches, as remote config writes them (home_ui, home_main_card_ui). */
object HomeConfig {
    val isNewDesign: Boolean get() = AppConfig.homeUi
    val sliderVariant: Int get() = AppConfig.homeMainCardUi
}
