// Stand-in for Firebase Performance's CPU gauge collector (not served), with the members perf.metrics.CpuSampleTask
// uses: collectSample reads this process's user and system CPU time from /proc/self/stat (in clock ticks of
// 1/100 s) and stamps it with the timer's time; it gives null without a timer or when the file can't be read.
package perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

import proto.CpuSample;

public class CpuMetricsCollector {
    private static final long MICROS_PER_TICK = 10_000L;

    public final ConcurrentLinkedQueue<CpuSample> samples = new ConcurrentLinkedQueue<>();

    public CpuSample collectSample(Timer timer) {
        if (timer == null) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/stat"))) {
            String line = reader.readLine();
            // the fields after the command name, which is in parentheses and may hold spaces
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            long userTicks = Long.parseLong(fields[11]);
            long systemTicks = Long.parseLong(fields[12]);
            return new CpuSample(timer.a + timer.a(), userTicks * MICROS_PER_TICK, systemTicks * MICROS_PER_TICK);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
