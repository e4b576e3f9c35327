// Stand-in for Firebase Performance's internal TransportManager: the shrunk log call (c) that would send a
// trace; nothing is sent here.
package com.google.firebase.perf.transport;

import perfproto.AppProcessState;
import perfproto.TraceMessage;

public final class TransportManager {
    public void c(TraceMessage trace, AppProcessState state) {
    }
}
