// Stand-in for WorkManager 2.9's OnConstraintsStateChangedListener (the served 2.8.1 has none): told when
// a work spec's combined constraint state changes.
package app.work.constraints

import androidx.work.impl.model.WorkSpec

interface RowInserter {
    fun onConstraintsStateChange(spec: WorkSpec, isConstrained: Boolean)
}
