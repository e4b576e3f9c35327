// Stand-in for WorkManager 2.9's Trackers under the shrunk code's property names, over the served
// 2.8.1 Trackers that hold the constraint trackers.
package trackers

class Trackers(@JvmField val real: androidx.work.impl.constraints.trackers.Trackers) {
    val batteryCharging get() = real.batteryChargingTracker
    val batteryNotLow get() = real.batteryNotLowTracker
    val storageNotLow get() = real.storageNotLowTracker
    val network get() = real.networkStateTracker
}
