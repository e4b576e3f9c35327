// Stand-in for IronSource (LevelPlay) SDK internals merged by the shrinker under this name (not a public API): the native ad smash; its lambda P has nothing to do offline.
package com.ironsource;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;

public class en {
    public static void P(en smash, AdapterNativeAdData data, AdapterNativeAdViewBinder binder) {}
}
