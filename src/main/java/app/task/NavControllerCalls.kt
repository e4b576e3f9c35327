package app.task

import androidx.navigation.NavController
import androidx.navigation.NavDestination

/** The bottom navigation's item listener reads the current destination in call form. */
fun NavController.currentDestination(): NavDestination? = currentDestination
