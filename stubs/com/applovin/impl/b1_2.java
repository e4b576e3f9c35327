// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the custom-tabs helper; its lambdas a, b (warm-up of one ad or a list) and c (open in an activity) have nothing to do offline.
package com.applovin.impl;

import android.app.Activity;
import androidx.browser.customtabs.u_2;
import java.util.List;

public class b1_2 {
    public static void a(b1_2 helper, com.applovin.impl.sdk.ad.b_2 ad, u_2 session) {}

    public static void b(b1_2 helper, List<com.applovin.impl.sdk.ad.b_2> ads, u_2 session) {}

    public static void c(b1_2 helper, com.applovin.impl.adview.a_2 controller, Activity activity, String url) {}
}
