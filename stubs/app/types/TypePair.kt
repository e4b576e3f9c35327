// Stand-in for Glide's transcoder-registry entry (package-private in the served Glide): from and to
// classes.
package app.types

class TypePair(@JvmField val fromClass: Class<*>, @JvmField val toClass: Class<*>)
