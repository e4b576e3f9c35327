// Stand-in for Firebase Performance's PerfSession (not served): a session id; b(sessions) gives the
// sessions for a trace's proto, none when the list is empty.
package com.google.firebase.perf.session

class PerfSession(@JvmField val a: String) {
    companion object {
        @JvmStatic
        fun b(sessions: List<PerfSession>): Array<PerfSession>? =
            if (sessions.isEmpty()) null else sessions.toTypedArray()
    }
}
