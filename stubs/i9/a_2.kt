// Stand-in for the shrunk kotlin-stdlib ReflectSdkVersion: the Android SDK level read by reflection
// (b), null off Android.
package i9

object a_2 {
    @JvmField
    val b: Int? = runCatching { Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int }.getOrNull()
}
