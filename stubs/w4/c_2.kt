// Stand-in for the shrunk name of a cancellable future (java.util.concurrent.Future).
package w4

typealias c_2 = java.util.concurrent.Future<*>
