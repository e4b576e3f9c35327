// Stand-in for Smaato's InterstitialRequestError: a failed interstitial request.
package com.smaato.sdk.interstitial;

public final class InterstitialRequestError {
}
