// Stand-in for an SDK's shrunk HTTP response body (not served).
package http

class ResponseContent(@JvmField val body: String?)
