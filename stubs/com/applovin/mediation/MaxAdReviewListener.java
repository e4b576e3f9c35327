// Stand-in for AppLovin MAX's MaxAdReviewListener: told of the creative id of an ad.
package com.applovin.mediation;

public interface MaxAdReviewListener {
    void onCreativeIdGenerated(String creativeId, MaxAd ad);
}
