// Stand-in for Smaato's interstitial EventListener: the failure callbacks that are called.
package com.smaato.sdk.interstitial;

public interface EventListener {
    void onAdFailedToLoad(InterstitialRequestError error);

    void onAdError(InterstitialAd ad, InterstitialError error);
}
