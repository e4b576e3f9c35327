// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.J2): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class J2 {
    public static void a(J2 target) {
    }
}
