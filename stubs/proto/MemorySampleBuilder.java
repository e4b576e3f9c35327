// Stand-in for the builder of Firebase Performance's AndroidMemoryReading proto (not served).
package proto;

public class MemorySampleBuilder {
    private long timestampUs;
    private int usedMemoryKb;

    public void setTimestampUs(long timestampUs) {
        this.timestampUs = timestampUs;
    }

    public void setUsedMemory(int usedMemoryKb) {
        this.usedMemoryKb = usedMemoryKb;
    }

    public MemorySample build() {
        return new MemorySample(timestampUs, usedMemoryKb);
    }
}
