// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.f2): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class f2_2 {
    public static void a(T1_2 target, L4_2 argument) {
    }
}
