// Stand-in for Smaato's internal BaseWebViewClient: the callback its lambda was merged into; it does
// nothing here.
package com.smaato.sdk.core.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

public final class BaseWebViewClient {
    public interface WebViewClientCallback {
    }

    public static void b(WebResourceError error, WebResourceRequest request, WebViewClientCallback callback) {
    }
}
