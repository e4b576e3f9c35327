// Stand-ins for the shrunk names of kotlinx.coroutines.Deferred that FileUtil and SwitchCallback use.
package coroutine.context

typealias DeferredValue = kotlinx.coroutines.Deferred<Any?>
typealias N_2 = kotlinx.coroutines.Deferred<Any?>
