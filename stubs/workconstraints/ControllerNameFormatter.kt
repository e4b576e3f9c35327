// Stand-in for WorkManager 2.9's controller-name lambda under its shrunk name: names a constraint
// controller by its served controller's simple name (app.work.constraints.SimpleNameMapper).
package workconstraints

import app.work.constraints.SimpleNameMapper
import constraints.ConstraintController

object ControllerNameFormatter {
    @JvmField
    val INSTANCE: (Any?) -> CharSequence = { SimpleNameMapper((it as ConstraintController).real) }
}
