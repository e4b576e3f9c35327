// Stand-in for Chromium's WebView support-library boundary (androidx.webkit, not served): the
// proxy that posts a reply back to the page.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
    void postMessage(String message);
}
