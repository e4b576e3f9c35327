// Stand-in for AppLovin MAX's MaxNativeAdLoader: a load hands the given view back to the listener as a
// loaded native ad, on the main looper.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInAds;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * Every load succeeds here and never calls onNativeAdLoadFailed, unlike AppLovin MAX, where a
     * load can fail.
     */
    public void loadAd(MaxNativeAdView view) {
        StandInAds.post(() -> {
            MaxAd ad = StandInAds.ad(adUnitId, MaxAdFormat.NATIVE);
            if (listener != null) listener.onNativeAdLoaded(view, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /**
     * Does nothing here, while AppLovin MAX frees the given ad.
     */
    public void destroy(MaxAd ad) {}

    public void destroy() {
        listener = null;
    }
}
