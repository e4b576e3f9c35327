// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the persistent postback manager; e(manager, request, listener) reports the postback as sent, offline.
package com.applovin.impl;

import com.applovin.sdk.AppLovinPostbackListener;

public class b8_2 {
    public static void e(b8_2 manager, com.applovin.impl.sdk.network.e_2 request, AppLovinPostbackListener listener) {
        if (listener != null) listener.onPostbackSuccess(null);
    }
}
