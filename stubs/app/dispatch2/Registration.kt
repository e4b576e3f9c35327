// Stand-ins for an SDK's shrunk multibinding entry and its key (merged into this package): the value
// a registration carries.
package app.dispatch2

class Registration(@JvmField val value: Any?)

class RegistrationKey
