// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.Sa): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class Sa {
    public static void a(Sa target, Va argument) {
    }
}
