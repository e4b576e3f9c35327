// Stand-in for Smaato's AnimationHelper: shows a view (without the fade-in animation here).
package com.smaato.sdk.video.utils;

import android.view.View;

public final class AnimationHelper {
    public void showWithAnim(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
