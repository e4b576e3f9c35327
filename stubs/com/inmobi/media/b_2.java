// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.b): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class b_2 {
    public static void b(b_2 target) {
    }
}
