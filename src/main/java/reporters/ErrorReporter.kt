package reporters

/** The background templates' error callback under the name its error handler (kind 7) casts to. */
typealias ErrorReporter = app.eldero.NoOpErrorHandler
