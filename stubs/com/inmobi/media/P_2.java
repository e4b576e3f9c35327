// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.P): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class P_2 {
    public static void a(c_2 target) {
    }

    public static void b(d_2 target) {
    }
}
