// Stand-in for the shrunk name of material's NavigationBarView.
package com.google.android.material.navigation

typealias d_2 = NavigationBarView
