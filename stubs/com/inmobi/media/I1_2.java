// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.I1): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class I1_2 {
    public static void a(I1_2 target) {
    }
}
