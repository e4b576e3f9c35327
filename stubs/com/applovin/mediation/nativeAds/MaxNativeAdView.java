// Stand-in for AppLovin MAX's MaxNativeAdView: a frame holding the binder's layout, left empty (a plain
// placeholder) when that layout is not in the app's resources.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        try {
            LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        } catch (Resources.NotFoundException e) {
            // no layout: the frame stays a plain placeholder
        }
    }

    // Called by a merged SDK click handler (BalloonClickListener kind 1): the stand-in ad has no click
    // action.
    public static void b(MaxNativeAd ad, View view) {}
}
