package app.ui.callbacks

/** Shrunk name of OkHttp's RequestBody.Companion. */
typealias BodyTypes = okhttp3.RequestBody.Companion
