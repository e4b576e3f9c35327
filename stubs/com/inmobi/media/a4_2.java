// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.a4): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class a4_2 {
    public static void a(a4_2 target) {
    }
}
