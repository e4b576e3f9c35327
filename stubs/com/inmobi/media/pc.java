// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.pc): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class pc {
    public static void a(pc target, Object argument) {
    }
}
