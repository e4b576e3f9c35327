// Stand-in for kotlinx.coroutines' MutexImpl under its shrunk name, over the real Mutex: the
// select-cancellation handler (SwitchCallback kind 0, built by CurriedCallback) releases the lock
// held for an owner.
package app.semaphore

import kotlinx.coroutines.sync.Mutex

class SuccessCallback(private val mutex: Mutex) {
    fun release(owner: Any?) = mutex.unlock(owner)
}
