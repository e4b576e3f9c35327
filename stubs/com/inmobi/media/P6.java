// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.P6): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class P6 {
    public static void a(N1_2 target, P6 argument) {
    }
}
