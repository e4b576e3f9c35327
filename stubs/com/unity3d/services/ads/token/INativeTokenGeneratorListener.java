// Stand-in for Unity Ads' internal token listener interface (the SDK is not here).
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
