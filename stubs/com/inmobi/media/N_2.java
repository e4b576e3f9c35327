// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.N): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class N_2 {
    public static void a(N_2 target) {
    }
}
