// Stand-in for a shrunk SDK connection operator: SwitchCallback kind 1 completes a pending task
// while holding this object's monitor.
package app.connection

open class NoPreCancellation
