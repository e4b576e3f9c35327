// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.W9): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import kotlin.jvm.functions.Function1;

public final class W9_2 {
    public static void a(Function1 target, V9_2 argument) {
    }
}
