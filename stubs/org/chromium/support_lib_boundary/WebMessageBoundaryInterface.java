// Stand-in for Chromium's WebView support-library boundary (androidx.webkit, not served): a posted
// web message with its data, ports and payload.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebMessageBoundaryInterface {
    String getData();

    InvocationHandler[] getPorts();

    InvocationHandler getMessagePayload();
}
