// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.ed): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

public final class ed {
    public static void a(fd target) {
    }
}
