// Stand-in for Firebase Performance's AppStartTrace: its transport manager (shrunk field b).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

public final class AppStartTrace {
    public final TransportManager b;

    public AppStartTrace(TransportManager b) {
        this.b = b;
    }
}
