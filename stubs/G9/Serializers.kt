// Stand-ins for the shrunk kotlinx.serialization serializers DispatchLambda (times 2 and 4) reads:
// f_2 = PolymorphicSerializer (a = base class, b = annotations), a_2 = a serializer's annotations.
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
