// Stand-in for Smaato's RichMediaAdContentView: the content view of a rich media ad; its resize callback
// does nothing here.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;

import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;

public class RichMediaAdContentView extends AdContentView {
    public RichMediaAdContentView(Context context) {
        super(context);
    }

    public interface Callback {
        void onUseCustomClose(boolean useCustomClose);
    }

    public static void b(RichMediaAdContentView view, RichMediaWebView webView, ResizeParams params) {
    }
}
