package app.navigation.callbacks

/** String.concat of Java, as the exit dialog's missing-view message is built. */
fun String.concat(other: String): String = this + other
