// Stand-in for the Balloon library's persistence holder (com.skydoves.balloon.BalloonPersistence) as the
// copied lazy provider reaches it: the shared instance slot that the served library keeps private.
package app.balloon

class BalloonPreferences {
    companion object {
        @Volatile
        var instance: BalloonPreferences? = null
    }
}
