// Stand-in for the Facebook SDK's app-event name validator state (shrunk, not served): f holds
// the event names already validated.
package com.facebook.appevents

object e_2 {
    @JvmField
    val f: HashSet<String> = HashSet()
}
