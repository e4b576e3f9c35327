// Stand-in for Firebase's inject.Provider as the shrinker renamed it (not served).
package app.result

interface Result2 {
    fun get(): Any?
}
