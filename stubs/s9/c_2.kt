// Stand-in for the shrunk name of kotlin.reflect.KClass.
package s9

typealias c_2 = kotlin.reflect.KClass<*>
