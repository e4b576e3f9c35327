// Stand-in for AppLovin's AppLovinAdViewDisplayErrorCode: why an ad view could not show an ad.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
