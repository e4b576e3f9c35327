// Stand-in for IronSource's AdapterNativeAdData: a native ad's assets as an adapter hands them on.
package com.ironsource.mediationsdk.ads.nativead;

public abstract class AdapterNativeAdData {}
