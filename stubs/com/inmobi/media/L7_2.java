// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.L7): the ad view whose click lambda
// was merged into the app's click handler; the click does nothing here.
package com.inmobi.media;

import android.view.View;

public final class L7_2 {
    public static void a(L7_2 view, l7_2 ad, View clicked) {
    }
}
