// Stand-in for AppCompat's menu listener adapters as the shrunk code casts them: the listener knows
// the toolbar or action bar it forwards to.
package listeners

class ListenerAdapter(@JvmField val owner: Any?)
