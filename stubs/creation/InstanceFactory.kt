// Stand-in for a shrunk SDK factory interface that ServiceRouter implements: createHasher.
package creation

interface InstanceFactory {
    fun createHasher(): Any?
}
