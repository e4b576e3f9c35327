// Stand-in for kotlinx.coroutines' SemaphoreSegment (internal to kotlinx-coroutines-core): one node of a
// semaphore's segment list, with its id and the node before it.
package app.semaphore

class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, @Suppress("UNUSED_PARAMETER") pointers: Int)
