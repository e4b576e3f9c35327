// Stand-in for Firebase Performance's GaugeManager (not served): the two steps perf.metrics.GaugeTask
// runs for a session. No gauges are collected or sent here, so both do nothing.
package com.google.firebase.perf.session.gauges;

import proto.GaugeData;

public class GaugeManager {
    public static void d(GaugeManager gaugeManager, String sessionId, GaugeData gaugeData) {
    }

    public static void a(GaugeManager gaugeManager, String sessionId, GaugeData gaugeData) {
    }
}
