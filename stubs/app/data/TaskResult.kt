// Stand-in for WorkManager's WorkSpec as the merged task classes pass it (shrunk into the app's
// data package): the work's id.
package app.data

class TaskResult(@JvmField val id: String)
