// Stand-in for javax.inject.Provider as the shrinker renamed it (not served).
package inject

interface InstanceProvider {
    fun get(): Any?
}
