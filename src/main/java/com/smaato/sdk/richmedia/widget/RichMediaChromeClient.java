/*
 * Handles the ad web view's browser-side events on its own rather than showing platform UI. Every
 * JavaScript dialog is confirmed at once and reported to the view's callback if one is set. Only
 * an alert is reported with true. Console messages reach the default handling only when the view's
 * logging is enabled. When the platform has no default video poster, a 64×64 blank ARGB bitmap
 * takes its place.
 */
package com.smaato.sdk.richmedia.widget;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.smaato.sdk.core.util.Objects;

public final class RichMediaChromeClient extends WebChromeClient {

    public final RichMediaWebView webView;

    public RichMediaChromeClient(RichMediaWebView webView) {
        this.webView = webView;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        final Bitmap result = super.getDefaultVideoPoster();

        if (result == null) {
            return Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        } else {
            return result;
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true after confirming tells the WebView the dialog was handled, so the page
        // continues as if the user accepted it.
        Objects.onNotNull(webView.callback, callback -> callback.notifyJsDialogShown(true));
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Confirm dialogs resolve as accepted, and the callback receives false, unlike an alert.
        Objects.onNotNull(webView.callback, callback -> callback.notifyJsDialogShown(false));
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Objects.onNotNull(webView.callback, callback -> callback.notifyJsDialogShown(false));
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Confirming the before-unload dialog lets navigation away from the page proceed without
        // asking.
        Objects.onNotNull(webView.callback, callback -> callback.notifyJsDialogShown(false));
        result.confirm();
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Console messages are consumed unless logging is enabled
        return !webView.htmlUtils.isLoggingEnabled() || super.onConsoleMessage(consoleMessage);
    }
}
