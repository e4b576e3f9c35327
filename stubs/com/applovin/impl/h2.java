// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the fullscreen presenter; its lambda c(presenter, context, observer, container) has nothing to do offline.
package com.applovin.impl;

import android.content.Context;
import android.view.ViewGroup;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;

public class h2 {
    public static void c(h2 presenter, Context context, AppLovinFullscreenAdViewObserver observer, ViewGroup container) {}
}
