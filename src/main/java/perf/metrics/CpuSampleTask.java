/*
 * Runnable that asks the collector for one CPU sample, stamped using the given timer, and adds it
 * to the collector's samples collection when a sample comes back.
 */
package perf.metrics;

import com.google.firebase.perf.util.Timer;

import proto.CpuSample;

public final class CpuSampleTask implements Runnable {
    /**
     * Chooses the switch branch, but every value runs the same steps: collect one sample, then
     * store it if present.
     */
    public final int variant;
    public final CpuMetricsCollector collector;
    public final Timer timer;

    public CpuSampleTask(CpuMetricsCollector cpuMetricsCollector, Timer timer, int i) {
        this.variant = i;
        this.collector = cpuMetricsCollector;
        this.timer = timer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                CpuMetricsCollector cpuMetricsCollector = this.collector;
                CpuSample collectSample = cpuMetricsCollector.collectSample(this.timer);
                // A null result adds nothing, so the samples collection holds no null entries.
                if (collectSample != null) {
                    cpuMetricsCollector.samples.add(collectSample);
                }
                return;
            default:
                CpuMetricsCollector cpuMetricsCollector2 = this.collector;
                CpuSample collectSample2 = cpuMetricsCollector2.collectSample(this.timer);
                if (collectSample2 != null) {
                    cpuMetricsCollector2.samples.add(collectSample2);
                }
                return;
        }
    }
}
