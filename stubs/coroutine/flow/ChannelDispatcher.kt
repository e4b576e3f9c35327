// Stand-in for the shrunk name of kotlinx.coroutines.flow.StateFlow (value = the current state).
package coroutine.flow

typealias ChannelDispatcher = kotlinx.coroutines.flow.StateFlow<Any?>
