package app.galberio

/**
 * The editor's discard dialog's cancel action (MultiActionLambda type 23): nothing to do beyond
 * the dialog's dismissal, which the caller does.
 */
object DialogRegistry
