// Stand-in for Smaato's native renderer helper (the SDK is not here): b (shrunk name) runs the click
// action bound to a view.
package com.smaato.sdk.nativead.view;

import android.view.View;

public final class RendererHelper {
    private RendererHelper() {}

    public static void b(View view, Runnable action) {
        action.run();
    }
}
