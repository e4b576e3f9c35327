// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil (not served): casts a WebView
// provider's invocation handler to a boundary interface through a dynamic proxy.
package boundary

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object BoundaryReflection {
    @JvmStatic
    fun castTo(clazz: Class<*>, handler: InvocationHandler?): Any? =
        if (handler == null) null else Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz), handler)
}
