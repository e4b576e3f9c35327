// Stand-in for Smaato's internal BannerViewDelegate: the callback that puts an ad's content view into the
// banner; nothing is shown here.
package com.smaato.sdk.banner.view;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ui.AdContentView;

public final class BannerViewDelegate {
    public static void e(BannerViewDelegate delegate, AdContentView contentView, BannerView bannerView) {
    }
}
