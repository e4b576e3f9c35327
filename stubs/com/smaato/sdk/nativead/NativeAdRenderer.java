// Stand-in for Smaato's NativeAdRenderer: the renderer of a native ad, released with its view.
package com.smaato.sdk.nativead;

public interface NativeAdRenderer {
    void onDestroyView();
}
