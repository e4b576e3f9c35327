// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.k7): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class k7_2 {
    public static void a(k7_2 target, Tc argument) {
    }
}
