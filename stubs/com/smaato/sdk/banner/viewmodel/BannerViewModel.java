// Stand-in for Smaato's internal BannerViewModel: the callbacks its lambdas were merged into; they do nothing here.
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BannerViewModel {
    public static void l(BannerViewModel viewModel, Consumer consumer, Boolean value) {
    }

    public static void i(BannerViewModel viewModel, BannerError error, BannerView bannerView) {
    }
}
