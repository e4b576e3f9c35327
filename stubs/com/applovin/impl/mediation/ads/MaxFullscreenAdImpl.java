// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the fullscreen ad implementation; its lambdas (show in an activity, b_2.a on a display failure) have nothing to do offline.
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.mediation.MaxError;

public class MaxFullscreenAdImpl {
    public static class b_2 {
        public static void a(b_2 listener, String adUnitId, MaxError error) {}
    }

    public static void j(MaxFullscreenAdImpl ad, Activity activity, Context context, com.applovin.impl.mediation.d_2.b_2 listener) {}

    public static void c(MaxFullscreenAdImpl ad, String placement, String customData, Activity activity) {}
}
