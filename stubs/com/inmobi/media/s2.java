// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.s2): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import java.util.ArrayList;

public final class s2 {
    public static void a(ArrayList<?> target) {
    }
}
