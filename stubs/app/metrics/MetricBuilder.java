// Stand-in for Firebase Performance's metric builder, which the shrinker moved into app.metrics: the
// duration CommonUtils.stopTimerAndRecord sets on it.
package app.metrics;

public class MetricBuilder {
    public long durationUs;

    public MetricBuilder setDuration(long durationUs) {
        this.durationUs = durationUs;
        return this;
    }
}
