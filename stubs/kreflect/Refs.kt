// The shrunk names of kotlin.reflect.KClass and KProperty.
package kreflect

typealias ClassRef = kotlin.reflect.KClass<*>
typealias PropertyRef = kotlin.reflect.KProperty<*>
