// Stand-in for Smaato's internal InterstitialCsmBaseDelegate: a mediated network's interstitial adapter.
package com.smaato.sdk.interstitial.model.csm;

public interface InterstitialCsmBaseDelegate {
}
