// Stand-in for Firebase Performance's AndroidMemoryReading proto (not served): one memory reading, its time
// in microseconds and the memory in use in kilobytes, made by its builder.
package proto;

public class MemorySample {
    public final long timestampUs;
    public final int usedMemoryKb;

    MemorySample(long timestampUs, int usedMemoryKb) {
        this.timestampUs = timestampUs;
        this.usedMemoryKb = usedMemoryKb;
    }

    public static MemorySampleBuilder newBuilder() {
        return new MemorySampleBuilder();
    }
}
