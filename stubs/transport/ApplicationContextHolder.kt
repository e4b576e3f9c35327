// Stand-in for Firebase transport-runtime's application-context provider (not served): holds the
// context.
package transport

class ApplicationContextHolder(@JvmField val context: Any?)
