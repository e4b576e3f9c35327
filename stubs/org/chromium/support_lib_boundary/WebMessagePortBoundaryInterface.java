// Stand-in for Chromium's WebView support-library boundary (androidx.webkit, not served): a web
// message port.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebMessagePortBoundaryInterface {
    void postMessage(InvocationHandler message);

    void close();
}
