// Stand-in for AppLovin MAX's MaxNativeAd: the native ad's assets (none in the stand-in).
package com.applovin.mediation.nativeAds;

public abstract class MaxNativeAd {
}
