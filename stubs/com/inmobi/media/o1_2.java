// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.o1): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import com.inmobi.ads.InMobiAudio;

public final class o1_2 {
    public static void a(o1_2 target, InMobiAudio audio) {
    }

    public static void a(o1_2 target) {
    }
}
