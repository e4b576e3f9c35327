// Stand-in for Smaato SDK internals (not served): the link handler; its lambda d(handler, url, onSuccess, onFailure) opens no link
// offline and reports the failure.
package com.smaato.sdk.core.linkhandler;

public class LinkHandler {
    public static void d(LinkHandler handler, String url, Runnable onSuccess, Runnable onFailure) {
        if (onFailure != null) onFailure.run();
    }
}
