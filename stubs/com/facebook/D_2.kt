// Stand-in for the Facebook SDK's UserSettingsManager (shrunk to D_2): three user settings
// (d, e, f), each with a value (c) and a timestamp (d); b = initialised flag; a.m(setting) writes a
// setting to the cache, a.e() initialises if needed; c() and g.a() = auto-log-app-events enabled.
package com.facebook

import java.util.concurrent.atomic.AtomicBoolean

object D_2 {
    class Setting(val key: String) {
        @JvmField var c: Boolean = false
        @JvmField var d: Long = 0L
    }

    object Store {
        private val cache = HashMap<String, Setting>()

        fun m(setting: Setting) {
            cache[setting.key] = setting
        }

        fun e() {
            b.set(true)
        }
    }

    object AutoLog {
        fun a(): Boolean = e.c
    }

    @JvmField val a = Store
    @JvmField val g = AutoLog
    @JvmField val b = AtomicBoolean(false)
    @JvmField val d = Setting("com.facebook.sdk.AutoInitEnabled")
    @JvmField val e = Setting("com.facebook.sdk.AutoLogAppEventsEnabled")
    @JvmField val f = Setting("com.facebook.sdk.AdvertiserIDCollectionEnabled")

    @JvmStatic
    fun c(): Boolean = e.c
}
