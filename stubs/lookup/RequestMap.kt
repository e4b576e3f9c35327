// Stand-in for the map of in-flight requests by key in Firebase Messaging's deduplicator (not served).
package lookup

class RequestMap : HashMap<String, Any?>()
