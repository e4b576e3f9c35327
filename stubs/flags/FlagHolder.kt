// Stand-in for an SDK's shrunk "scheduled" flag holder (not served): the flag that a scheduled action
// clears before it runs.
package flags

import java.util.concurrent.atomic.AtomicBoolean

class FlagHolder {
    @JvmField val isScheduled = AtomicBoolean(false)
}
