// Stand-in for Smaato's AdContentView: the view an ad is drawn in.
package com.smaato.sdk.core.ui;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AdContentView extends FrameLayout {
    public AdContentView(Context context) {
        super(context);
    }
}
