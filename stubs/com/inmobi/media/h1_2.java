// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.h1): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class h1_2 {
    public static void a(h1_2 target) {
    }
}
