// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.T0): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import android.content.Context;

public final class T0_2 {
    public static void a(Context context, T0_2 argument) {
    }
}
