// Stand-in for Firebase Performance's CpuMetricReading proto (not served): one CPU reading, its time and the
// process's user and system CPU time, all in microseconds.
package proto;

public class CpuSample {
    public final long timestampUs;
    public final long userTimeUs;
    public final long systemTimeUs;

    public CpuSample(long timestampUs, long userTimeUs, long systemTimeUs) {
        this.timestampUs = timestampUs;
        this.userTimeUs = userTimeUs;
        this.systemTimeUs = systemTimeUs;
    }
}
