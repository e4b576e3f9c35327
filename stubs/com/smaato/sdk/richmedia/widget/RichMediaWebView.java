// Stand-in for Smaato's RichMediaWebView: the web view of a rich media ad, its callback, its clicked flag
// and whether its console is logged.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.webkit.WebView;

public class RichMediaWebView extends WebView {
    public Callback callback;
    public boolean clicked;
    public final HtmlUtils htmlUtils = new HtmlUtils();

    public RichMediaWebView(Context context) {
        super(context);
    }

    public interface Callback {
        void handleMraidUrl(String url, boolean clicked);

        void notifyJsDialogShown(boolean alert);
    }

    public static final class HtmlUtils {
        public boolean loggingEnabled;

        public boolean isLoggingEnabled() {
            return loggingEnabled;
        }
    }
}
