// Stand-in for a shrunk Smaato class (com.smaato.sdk.video.vast.vastplayer.d), the video player presenter:
// its player (a), view (g), settings (i) and touch listener (e).
package com.smaato.sdk.video.vast.vastplayer;

import java.lang.ref.WeakReference;

public final class d_2 {
    public final VideoPlayer a;
    public WeakReference<VideoPlayerView> g = new WeakReference<>(null);
    public VideoSettings i;
    public Object e;

    public d_2(VideoPlayer a) {
        this.a = a;
    }
}
