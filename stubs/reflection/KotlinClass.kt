// Stand-in for the shrunk name of kotlin.reflect.KClass.
package reflection

typealias KotlinClass = kotlin.reflect.KClass<*>
