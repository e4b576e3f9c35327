// Stand-in for IronSource's NativeAdSmashListener: an adapter's native-ad callbacks (none called here).
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {}
