// Stand-in for Smaato's native ad renderer (the SDK is not here): b (shrunk name) is a view's click body.
package com.smaato.sdk.nativead.view;

import android.view.View;

public class NativeAdRendererImpl {
    public static void b(NativeAdRendererImpl renderer, View view) {
    }
}
