// Stand-in for a shrunk Smaato class (com.smaato.sdk.video.vast.vastplayer.a), the VAST video player model:
// its event tracker (a), event listener (c), started listener (l) and player state (a()).
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import java.lang.ref.WeakReference;

public final class a_2 {
    public final VastEventTracker a;
    public WeakReference<VastVideoPlayer.EventListener> c = new WeakReference<>(null);
    public Object l;

    public a_2(VastEventTracker a) {
        this.a = a;
    }

    public PlayerState a() {
        return new PlayerState();
    }
}
