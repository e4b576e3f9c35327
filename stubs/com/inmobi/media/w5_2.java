// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.w5): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class w5_2 {
    public static void a(w5_2 target, q0_2 argument) {
    }
}
