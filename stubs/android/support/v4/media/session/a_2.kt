// Stand-in for the shrunk holder of NavHostFragment.findNavController(Fragment)
// (navigation-fragment): j(fragment) gives the fragment's NavController.
// b(scope, block) is awaitClose of kotlinx.coroutines (callbackFlow); f(glide, modules) is the
// shrunk registry factory of Glide, here the registry Glide already holds. i(encoder, serializer, value)
// is kotlinx.serialization's encodeNullableSerializableValue.
package android.support.v4.media.session

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import s0.s_2

object a_2 {
    @JvmStatic
    fun j(fragment: Fragment): s_2 = s_2(NavHostFragment.findNavController(fragment))

    /**
     * awaitClose of kotlinx.coroutines' callbackFlow: block runs when the flow's collector goes away.
     * awaitClose must run on the producer itself, so the shrunk producer's wrapper (x9.v_2) is unwrapped.
     */
    @JvmStatic
    suspend fun b(scope: ProducerScope<*>, block: () -> Any?) =
        (if (scope is x9.v_2) scope.scope else scope).awaitClose { block() }

    @JvmStatic
    fun f(glide: com.bumptech.glide.Glide, modules: List<*>?): Any = glide.registry

    /** encodeNullableSerializableValue of kotlinx.serialization: null goes to encodeNull, else the value's serializer. */
    @JvmStatic
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    fun <T : Any> i(encoder: kotlinx.serialization.encoding.Encoder, serializer: kotlinx.serialization.SerializationStrategy<T>, value: T?) =
        encoder.encodeNullableSerializableValue(serializer, value)
}
