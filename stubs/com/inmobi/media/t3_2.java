// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.t3): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.LinkedHashMap;

public final class t3_2 {
    public static void a(Integer target, Context context) {
    }

    public static void b(WindowInsets insets, Context context) {
    }

    public static void a(LinkedHashMap target, Context context) {
    }
}
