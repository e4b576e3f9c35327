// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.H6): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class H6_2 {
    public static void a(H6_2 target) {
    }
}
