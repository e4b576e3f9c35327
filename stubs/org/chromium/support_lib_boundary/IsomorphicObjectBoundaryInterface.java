// Stand-in for Chromium's WebView support-library boundary (androidx.webkit, not served): an
// object that keeps one support-library peer, made on first use.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface IsomorphicObjectBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> peerCreator);
}
