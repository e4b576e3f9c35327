package receivers

/** The background removal's error callback under the name its error handler (kind 9) casts to. */
typealias ErrorReceiver = app.talnedor.EnhanceErrorCallback
