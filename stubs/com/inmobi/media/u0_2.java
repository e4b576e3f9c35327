// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.u0): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class u0_2 {
    public static void a(x7_2 target, C0_2 argument) {
    }
}
