// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.N6): a is a view's click body; InMobi
// is not here.
package com.inmobi.media;

import android.view.View;

public class N6_2 {
    public static void a(N6_2 target, View view) {
    }
}
