// Stand-in for the shrunk name of kotlinx.coroutines' CoroutineScope as a merged actor holds it.
package scope

import kotlinx.coroutines.CoroutineScope

interface WorkScope : CoroutineScope
