package unnamed

/**
 * The app-state holder that App.stateProvider gives (show, showAd): the app-open ad manager.
 */
typealias AppStateHolder = AppOpenAdManager
