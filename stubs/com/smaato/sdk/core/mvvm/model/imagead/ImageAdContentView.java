// Stand-in for the Smaato SDK's ImageAdContentView: its click lambda b passes the click on to the
// ad's listener.
package com.smaato.sdk.core.mvvm.model.imagead;

import android.view.View;

public final class ImageAdContentView {
    public static void b(ImageAdContentView view, View.OnClickListener listener, View clicked) {
        listener.onClick(clicked);
    }
}
