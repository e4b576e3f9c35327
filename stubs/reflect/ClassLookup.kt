// The shrunk name of kotlin.jvm's JvmClassMapping: javaClassOf is KClass.java.
package reflect

import kotlin.reflect.KClass

object ClassLookup {
    @JvmStatic
    fun javaClassOf(key: KClass<*>): Class<*> = key.java
}
