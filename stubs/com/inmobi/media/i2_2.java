// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.i2): a is a view's click body; InMobi
// is not here.
package com.inmobi.media;

import android.view.View;

public class i2_2 {
    public static void a(i2_2 target, View view) {
    }
}
