// Stand-in for Smaato's SkipButtonVisibilityManager: told when the video ends; it does nothing here.
package com.smaato.sdk.video.vast.vastplayer;

public final class SkipButtonVisibilityManager {
    public void onVideoComplete(VideoPlayerView view) {
    }
}
