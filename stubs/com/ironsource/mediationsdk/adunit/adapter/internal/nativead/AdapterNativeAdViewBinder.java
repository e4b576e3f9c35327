// Stand-in for IronSource's AdapterNativeAdViewBinder: binds a native ad's assets to its views.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public abstract class AdapterNativeAdViewBinder {}
