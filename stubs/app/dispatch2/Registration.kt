// Stand-in for an SDK's shrunk multibinding entry (merged into this package): the key a
// registration is filed under, and the value it carries.
package app.dispatch2

class Registration(@JvmField val key: Any, @JvmField val value: Any?)
