// Stand-in for Smaato's InterstitialAd: a loaded interstitial.
package com.smaato.sdk.interstitial;

public abstract class InterstitialAd {
}
