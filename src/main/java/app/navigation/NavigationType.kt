package app.navigation

/** The navigation argument type (Navigation's NavType) under the name the nav-graph helpers use. */
typealias NavigationType = androidx.navigation.NavType<*>
