// Stand-in for the shrunk name of androidx.navigation.NavBackStackEntry.
package s0

typealias k_2 = androidx.navigation.NavBackStackEntry
