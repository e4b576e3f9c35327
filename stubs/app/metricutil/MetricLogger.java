// Stand-in for Firebase Performance's metric logger, which the shrinker moved into app.metricutil: it keeps
// the last metric handed to it (nothing is sent).
package app.metricutil;

import app.metrics.MetricBuilder;

public final class MetricLogger {
    public static MetricBuilder last;

    private MetricLogger() {
    }

    public static void log(MetricBuilder metric) {
        last = metric;
    }
}
