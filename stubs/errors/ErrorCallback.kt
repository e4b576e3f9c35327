// The shrunk name of the app's API error callback: called with a message and an error code.
package errors

typealias ErrorCallback = (String, String) -> Unit
