/*
 * Runnable that MemoryMetricsCollector schedules at a fixed rate. Each run takes one heap sample,
 * stamped using the shared timer, and adds it to the collector's queue.
 */
package perf.metrics;

import com.google.firebase.perf.util.Timer;

import proto.MemorySample;

public final class MemorySampleTask implements Runnable {
    /**
     * Chooses the switch branch. Both branches collect one sample and store it if present, so the
     * value does not change the outcome.
     */
    public final int variant;
    public final MemoryMetricsCollector collector;
    public final Timer timer;

    public MemorySampleTask(MemoryMetricsCollector memoryMetricsCollector, Timer timer, int i) {
        this.variant = i;
        this.collector = memoryMetricsCollector;
        this.timer = timer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                MemoryMetricsCollector memoryMetricsCollector = this.collector;
                MemorySample collectSample = memoryMetricsCollector.collectSample(this.timer);
                // A null sample, from a null timer, is skipped so the queue never gets a null
                // entry.
                if (collectSample != null) {
                    memoryMetricsCollector.samples.add(collectSample);
                }
                return;
            default:
                MemoryMetricsCollector memoryMetricsCollector2 = this.collector;
                MemorySample collectSample2 = memoryMetricsCollector2.collectSample(this.timer);
                if (collectSample2 != null) {
                    memoryMetricsCollector2.samples.add(collectSample2);
                    return;
                }
                return;
        }
    }
}
