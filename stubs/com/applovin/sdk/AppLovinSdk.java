// Stand-in for AppLovin's AppLovinSdk: the SDK instance; the stand-in needs no start, so it is
// initialized from the first call.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {}

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public boolean isInitialized() {
        return true;
    }
}
