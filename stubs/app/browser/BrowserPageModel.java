// Stand-in for Smaato's in-app browser model, which the shrinker moved into app.browser: the web view and
// the url it shows.
package app.browser;

import android.webkit.WebView;

public final class BrowserPageModel {
    public WebView webView;
    public String currentUrl;
}
