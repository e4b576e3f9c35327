// Stand-in helper for the AppLovin MAX stand-ins (no such class in the SDK): the placeholder ad, the
// reward, and posting of callbacks on the main looper.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {}

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static MaxAd ad(String adUnitId, MaxAdFormat format) {
        return new MaxAd() {
            @Override public String getAdUnitId() { return adUnitId; }
            @Override public MaxAdFormat getFormat() { return format; }
            @Override public String getNetworkName() { return "AppLovin"; }
            @Override public double getRevenue() { return 0.0; }
            @Override public String getNetworkPlacement() { return ""; }
            @Override public String toString() { return "MaxAd(stand-in " + format.getLabel() + " " + adUnitId + ")"; }
        };
    }

    public static MaxReward reward() {
        return new MaxReward() {
            @Override public String getLabel() { return ""; }
            @Override public int getAmount() { return 1; }
        };
    }
}
