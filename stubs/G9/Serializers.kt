// Stand-ins for the shrunk kotlinx.serialization serializers DispatchLambda (times 2 and 4) and
// MultiActionLambda (types 1, 3) use: f_2 = PolymorphicSerializer (a = base class, b =
// annotations), a_2 = a serializer's annotations, b_2 = KSerializer, m_2 = SerializationException.
package G9

import kotlin.reflect.KClass

class f_2(@JvmField val a: KClass<*>) {
    @JvmField
    var b: List<Annotation> = emptyList()
}

class a_2 {
    @JvmField
    var b: List<Annotation> = emptyList()
}

interface b_2

open class m_2(message: String?) : IllegalArgumentException(message)
