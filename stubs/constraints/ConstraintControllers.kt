// Stand-ins for WorkManager 2.9's constraint controllers (the served WorkManager is 2.8.1, whose
// controllers keep their tracker to themselves): each wraps the served 2.8.1 controller that does the
// work, and reads its tracker's current state.
package constraints

import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.controllers.BatteryChargingController
import androidx.work.impl.constraints.controllers.BatteryNotLowController
import androidx.work.impl.constraints.controllers.NetworkConnectedController
import androidx.work.impl.constraints.controllers.NetworkMeteredController
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController
import androidx.work.impl.constraints.controllers.StorageNotLowController
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class StateReader(@JvmField val source: ConstraintTracker<*>) {
    fun readState(): Any? = source.state
}

abstract class ConstraintController(
    source: ConstraintTracker<*>,
    @JvmField val real: androidx.work.impl.constraints.controllers.ConstraintController<*>,
) {
    @JvmField
    val tracker = StateReader(source)

    fun hasConstraint(workSpec: WorkSpec): Boolean = real.hasConstraint(workSpec)

    @Suppress("UNCHECKED_CAST")
    fun isConstrained(value: Any?): Boolean =
        (real as androidx.work.impl.constraints.controllers.ConstraintController<Any?>).isConstrained(value)
}

/** Battery charging; with a Byte, battery not low; with a Char, storage not low; with 2 or 3, network connected or unmetered. */
class SimpleConstraintController private constructor(
    source: ConstraintTracker<*>,
    real: androidx.work.impl.constraints.controllers.ConstraintController<*>,
) : ConstraintController(source, real) {
    constructor(tracker: ConstraintTracker<Boolean>) : this(tracker, BatteryChargingController(tracker))

    constructor(tracker: BatteryNotLowTracker, b: Byte) : this(tracker, BatteryNotLowController(tracker))

    constructor(tracker: ConstraintTracker<Boolean>, c: Char) : this(tracker, StorageNotLowController(tracker))

    constructor(tracker: ConstraintTracker<NetworkState>, kind: Int) : this(
        tracker,
        if (kind == 2) NetworkConnectedController(tracker) else NetworkUnmeteredController(tracker)
    )
}

class NetworkStateController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController(tracker, NetworkNotRoamingController(tracker))

class NetworkTypeController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController(tracker, NetworkMeteredController(tracker))
