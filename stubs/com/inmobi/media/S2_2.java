// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.S2): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import android.net.Network;

public final class S2_2 {
    public static void b(Network network) {
    }
}
