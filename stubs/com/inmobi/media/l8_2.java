// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.l8): a is a view's click body; InMobi
// is not here.
package com.inmobi.media;

import android.view.View;

public class l8_2 {
    public static void a(l8_2 target, View view) {
    }
}
