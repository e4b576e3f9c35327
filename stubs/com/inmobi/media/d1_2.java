// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.d1): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class d1_2 {
    public static void b(k_2 target, String argument) {
    }

    public static void b(k_2 target) {
    }
}
