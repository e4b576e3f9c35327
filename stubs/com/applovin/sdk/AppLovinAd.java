// Stand-in for AppLovin's AppLovinAd: an ad of the AppLovin SDK.
package com.applovin.sdk;

public interface AppLovinAd {}
