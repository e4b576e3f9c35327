// Stand-in for AppLovin's AppLovinFullscreenAdViewObserver: watches a fullscreen ad's lifecycle.
package com.applovin.adview;

public class AppLovinFullscreenAdViewObserver {}
