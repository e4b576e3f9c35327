// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the consent flow; its lambda b(flow, step, activity) has nothing to do offline.
package com.applovin.impl;

import android.app.Activity;

public class v0_2 {
    public static void b(v0_2 flow, r0_2 step, Activity activity) {}
}
