// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.tc): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public final class tc {
    public static void a(tc target, n1_2 argument) {
    }

    public static void a(tc target, Yb argument) {
    }

    public static void a(tc target, String argument) {
    }

    public static void a(tc target, byte[] argument) {
    }

    public static void a(tc target, AdMetaInfo info) {
    }
}
