package app.navigation.callbacks

import androidx.activity.result.ActivityResultLauncher

/** The permission launchers are started in the shrunk call form (a = launch). */
fun <I> ActivityResultLauncher<I>.a(input: I) = launch(input)
