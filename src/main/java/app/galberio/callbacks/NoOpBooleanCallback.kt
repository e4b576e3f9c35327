package app.galberio.callbacks

/** No-op callback taking a Boolean. */
internal val NoOpBooleanCallback: (Boolean) -> Unit = { _ -> }
