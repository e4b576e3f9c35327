// Stand-in for Firebase transport-runtime's Uploader as the merged TaggedDelegate reads it (shrunk
// into the app's task package): its event store and client-health store.
package app.task

class EventUploader(@JvmField val eventStore: Any?, @JvmField val healthStore: Any?)
