package app.galberio

/**
 * A shared lambda that does nothing, for places that need a () -> Unit.
 */
internal val NoOpAction: () -> Unit = { }
