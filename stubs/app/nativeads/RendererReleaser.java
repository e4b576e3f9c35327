// Stand-in for a Smaato native-ad callback that the shrinker moved into app.nativeads: the native ad whose
// renderer it releases.
package app.nativeads;

import com.smaato.sdk.nativead.NativeAd;

public final class RendererReleaser {
    public final NativeAd owner;

    public RendererReleaser(NativeAd owner) {
        this.owner = owner;
    }
}
