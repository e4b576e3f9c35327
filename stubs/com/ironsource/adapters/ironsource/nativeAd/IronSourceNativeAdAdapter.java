// Stand-in for IronSource (LevelPlay) SDK internals merged by the shrinker under this name (not a public API): the native ad adapter; its lambda a(adapter, config, listener, placement) has nothing to do offline.
package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import org.json.JSONObject;

public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String placement) {}
}
