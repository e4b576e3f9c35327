// The shrunk name of the app's API success callback: called with the response body.
package results

typealias ResultCallback = (Any?) -> Unit
