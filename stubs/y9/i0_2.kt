// Stand-in for the shrunk kotlinx.coroutines Flow operator applied to the connectivity flow before
// it is collected: distinctUntilChanged (a repeated connectivity state does not fetch again).
package y9

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object i0_2 {
    @JvmStatic
    fun <T> g(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
