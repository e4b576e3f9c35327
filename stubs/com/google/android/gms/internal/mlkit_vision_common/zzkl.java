// Stand-in for ML Kit vision-common's internal timing trace zzkl (a shrunk name; the served
// vision-common 17.3.0 has it under another one): zze names a trace, zzb starts it, close ends it
// and keeps the elapsed time.
package com.google.android.gms.internal.mlkit_vision_common;

import java.io.Closeable;

public class zzkl implements Closeable {
    public final String name;
    private long startNanos;
    public long elapsedNanos = -1;

    private zzkl(String name) {
        this.name = name;
    }

    public static zzkl zze(String name) {
        return new zzkl(name);
    }

    public zzkl zzb() {
        startNanos = System.nanoTime();
        return this;
    }

    @Override
    public void close() {
        elapsedNanos = System.nanoTime() - startNanos;
    }
}
