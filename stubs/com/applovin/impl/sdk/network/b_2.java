// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the postback service; e(service, request, listener) reports the postback as sent, offline.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class b_2 {
    public static void e(b_2 service, d_2 request, AppLovinPostbackListener listener) {
        if (listener != null) listener.onPostbackSuccess(null);
    }
}
