// Stand-in for the shrunk listener node of androidx.concurrent's resolvable future, only as a type.
package u

class c_2
