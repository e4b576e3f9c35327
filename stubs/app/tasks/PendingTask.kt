// Stand-in for a shrunk SDK pending task: complete() ends it (SwitchCallback kind 1).
package app.tasks

interface PendingTask {
    fun complete()
}
