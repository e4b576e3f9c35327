// Stand-in for the shrunk waiter node of androidx.concurrent's resolvable future, only as a type.
package u

class f_2
