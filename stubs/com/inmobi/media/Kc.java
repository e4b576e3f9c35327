// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.Kc): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class Kc {
    public static void a(Kc target) {
    }
}
