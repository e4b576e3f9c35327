// Stand-in for Glide's engine-resource owner (package-private in the served Glide): its store, key
// and active flag.
package app.state

class BitmapOwner(@JvmField val store: Any?, @JvmField val key: Any?) {
    @JvmField var active = false

    fun setActive(active: Boolean) {
        this.active = active
    }
}
