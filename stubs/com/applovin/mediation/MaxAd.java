// Stand-in for AppLovin MAX's MaxAd: the loaded ad as the listeners and the revenue log read it.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    String getNetworkName();

    double getRevenue();

    String getNetworkPlacement();
}
