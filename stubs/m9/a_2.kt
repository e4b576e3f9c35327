// Stand-in for the shrunk name of kotlin's Function3 (kotlin-stdlib), as the feature page 3 ad
// callback implements it.
package m9

typealias a_2 = Function3<Any?, Any?, Any?, Any>
