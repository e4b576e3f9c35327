// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.m6): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import android.content.Context;

public final class m6_2 {
    public static void a(m6_2 target, Context context) {
    }

    public static void a(m6_2 target, Context context, String name, f6_2 listener) {
    }
}
