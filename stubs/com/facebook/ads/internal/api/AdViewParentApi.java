// Stand-in for Audience Network's AdViewParentApi (not served): the parent view's calls an ad view
// forwards.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration newConfig);
}
