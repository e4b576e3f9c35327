// Stand-in for the Facebook SDK's AppEvent (shrunk, not served): an event by name; f holds the event
// names already validated.
package com.facebook.appevents

class e_2(@JvmField val name: String?) {
    companion object {
        @JvmField
        val f: HashSet<String> = HashSet()
    }
}
