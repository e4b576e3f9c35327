// Stand-in for the shrunk name of com.google.firebase.FirebaseApp: c() = getInstance (the default
// app over this process's application), b(cls) = get(cls), a component of the app; here only the
// remote-config component (A5.p_2).
package x4

import android.content.Context
import A5.p_2

class g_2 private constructor(val context: Context) {
    private val components = HashMap<Class<*>, Any>()

    fun b(cls: Class<*>): Any? = components.getOrPut(cls) {
        if (cls == p_2::class.java) p_2(context) else throw IllegalArgumentException("no component $cls")
    }

    companion object {
        private var instance: g_2? = null

        @JvmStatic
        @Synchronized
        fun c(): g_2 = instance ?: g_2(currentApplication()).also { instance = it }

        private fun currentApplication(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}
