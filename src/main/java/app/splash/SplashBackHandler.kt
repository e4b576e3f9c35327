package app.splash

import android.util.Log

/**
 * Back on the splash is consumed: the splash decides where the app goes.
 */
object SplashBackHandler : () -> Unit {
    override fun invoke() {
        Log.d("SplashFragment", "back pressed on splash")
    }
}
