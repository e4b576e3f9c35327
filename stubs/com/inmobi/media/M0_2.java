// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.M0): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class M0_2 {
    public static void a(M0_2 target) {
    }
}
