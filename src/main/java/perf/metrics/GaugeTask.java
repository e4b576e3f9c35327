/*
 * Runnable that hands a session id and its gauge data to one of two static GaugeManager entry
 * points, chosen by the variant given at construction.
 */
package perf.metrics;

import com.google.firebase.perf.session.gauges.GaugeManager;

import proto.GaugeData;

public final class GaugeTask implements Runnable {
    public final int variant;
    public final GaugeManager gaugeManager;
    public final GaugeData gaugeData;
    public final String sessionId;

    public GaugeTask(GaugeManager gaugeManager, String str, GaugeData gaugeData, int i) {
        this.variant = i;
        this.gaugeManager = gaugeManager;
        this.sessionId = str;
        this.gaugeData = gaugeData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Variant 0 takes the first call and every other value takes the second; the session id
        // and gauge data are passed unchanged to both.
        switch (this.variant) {
            case 0:
                GaugeManager.d(this.gaugeManager, this.sessionId, this.gaugeData);
                return;
            default:
                GaugeManager.a(this.gaugeManager, this.sessionId, this.gaugeData);
                return;
        }
    }
}
