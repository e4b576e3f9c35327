// Stand-in for IronSource's LevelPlayNativeAd: the shrunk load-failure callback (e) its lambda was merged
// into; it does nothing here.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    public static void e(LevelPlayNativeAd ad, IronSourceError error) {
    }
}
