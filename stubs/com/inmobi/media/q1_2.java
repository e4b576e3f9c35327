// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.q1): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class q1_2 {
    public static void a(q1_2 target) {
    }
}
