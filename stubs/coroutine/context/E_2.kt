// Stand-in for the shrunk name of kotlinx.coroutines.CoroutineExceptionHandler: the app's handlers
// implement it, so kotlinx finds them under the handler key.
package coroutine.context

import kotlinx.coroutines.CoroutineExceptionHandler

interface E_2 : CoroutineExceptionHandler
