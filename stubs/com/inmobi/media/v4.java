// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.v4): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class v4 {
    public static void a(w3_2 target) {
    }
}
