// Stand-in for Firebase Performance's com.google.firebase.perf.util.Timer (not served), with the shrunk
// members the copied perf classes call: field a is the wall-clock start in microseconds, a() the
// microseconds elapsed since, b(end) the microseconds from this timer's start to end's.
package com.google.firebase.perf.util;

public class Timer {
    public final long a = System.currentTimeMillis() * 1000L;
    private final long startNanos = System.nanoTime();

    public long a() {
        return (System.nanoTime() - startNanos) / 1000L;
    }

    public long b(Timer end) {
        return (end.startNanos - startNanos) / 1000L;
    }
}
