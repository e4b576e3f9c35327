// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.R5): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import java.util.LinkedHashMap;

public final class R5_2 {
    public static void a(LinkedHashMap target, N5_2 argument) {
    }
}
