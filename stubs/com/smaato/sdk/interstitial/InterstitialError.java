// Stand-in for Smaato's InterstitialError: why an interstitial failed.
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    NO_AD_AVAILABLE,
    INTERNAL_ERROR
}
