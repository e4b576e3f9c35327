/*
 * Measures the app's heap usage at a fixed rate on one background thread and stores the samples in
 * a lock-free queue. startCollecting schedules a MemorySampleTask, which calls collectSample on
 * each run and adds any non-null result to samples.
 */
package perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.util2.CommonUtils;
import common.AppLogger;
import com.google.firebase.perf.util.Utils;
import proto.MemorySample;
import proto.MemorySampleBuilder;

public final class MemoryMetricsCollector {
    public static final AppLogger logger = AppLogger.getInstance();
    public ScheduledFuture samplingTask;

    public final ScheduledExecutorService executor;
    /**
     * Filled from the executor thread; ConcurrentLinkedQueue allows access from other threads
     * without locking.
     */
    public final ConcurrentLinkedQueue samples;
    public long intervalMs;
    public final Runtime runtime;

    public MemoryMetricsCollector() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        Runtime runtime = Runtime.getRuntime();
        samplingTask = null;
        // Stays -1 until startCollecting records an interval.
        this.intervalMs = -1L;
        this.executor = executor;
        this.samples = new ConcurrentLinkedQueue();
        this.runtime = runtime;
    }

    /**
     * The first sample runs at once (delay 0), then every j milliseconds. A non-positive j makes
     * scheduleAtFixedRate throw IllegalArgumentException, which is not caught here.
     */
    public final synchronized void startCollecting(long j, Timer timer) {
        this.intervalMs = j;
        try {
            samplingTask = executor.scheduleAtFixedRate(
                    new MemorySampleTask(this, timer, 0),
                    0L, j, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // Rejection happens, for example, once the executor has been shut down; the error is
            // only logged and samplingTask keeps its previous value.
            logger.error("Unable to start collecting Memory Metrics: " + e.getMessage());
        }
    }

    public final MemorySample collectSample(Timer timer) {
        // Without a timer no timestamp can be formed, so the caller gets null and stores nothing.
        if (timer == null) {
            return null;
        }
        long timestampUs = timer.a + timer.a();

        MemorySampleBuilder builder = MemorySample.newBuilder();
        builder.setTimestampUs(timestampUs);
        // Used heap is total minus free memory, scaled by the CommonUtils factor.
        long usedMemory = CommonUtils.INSTANCE.sizeInBytes(5) * (runtime.totalMemory() - runtime.freeMemory());
        // Stored in kilobytes: 3,145,728 bytes becomes 3072. Values beyond the int range are
        // clamped instead of wrapping.
        builder.setUsedMemory(Utils.saturatedIntCast(usedMemory / 1024L));
        return (MemorySample) builder.build();
    }
}
