// Stand-in for the shrunk AndroidX trace helper read before EmojiCompat's trace sections: a = the
// device's SDK level.
package N

object n_2 {
    @JvmField
    val a: Int = android.os.Build.VERSION.SDK_INT
}
