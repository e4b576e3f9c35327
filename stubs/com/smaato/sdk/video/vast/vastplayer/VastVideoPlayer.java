// Stand-in for Smaato's VastVideoPlayer: its event listener.
package com.smaato.sdk.video.vast.vastplayer;

public final class VastVideoPlayer {
    public interface EventListener {
    }
}
