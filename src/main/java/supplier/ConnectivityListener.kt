package supplier

/** A value supplied on demand (the registry supplier's role): get() gives it. */
interface ConnectivityListener {
    fun get(): Any?
}
