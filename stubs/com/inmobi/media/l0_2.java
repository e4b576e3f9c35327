// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.l0): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class l0_2 {
    public static void a(m0_2 target) {
    }
}
