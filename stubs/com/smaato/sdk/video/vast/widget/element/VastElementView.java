// Stand-in for Smaato's VastElementView: the view of a VAST element, and the shrunk callback (d) that
// hands it its presenter, and g, the
// shrunk click handler for a URL; it does nothing here.
package com.smaato.sdk.video.vast.widget.element;

import android.content.Context;
import android.widget.FrameLayout;

public class VastElementView extends FrameLayout {
    public VastElementView(Context context) {
        super(context);
    }

    public static void d(VastElementView view, VastElementPresenter presenter) {
    }

    public static void g(VastElementView view, String url) {
    }
}
