// Stand-in for Smaato's NativeAd: the reference to its renderer.
package com.smaato.sdk.nativead;

import java.lang.ref.WeakReference;

public class NativeAd {
    public WeakReference<NativeAdRenderer> nativeAdRendererRef = new WeakReference<>(null);
}
