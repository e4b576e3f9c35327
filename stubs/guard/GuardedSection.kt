// Stand-in for Firebase transport's SynchronizationGuard.CriticalSection (not served).
package guard

interface GuardedSection {
    fun execute(): Any?
}
