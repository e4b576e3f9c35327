// Stand-in for Smaato's VideoSettings: the close button size of a video ad.
package com.smaato.sdk.video.vast.vastplayer;

public final class VideoSettings {
    public final int closeButtonSize;

    public VideoSettings(int closeButtonSize) {
        this.closeButtonSize = closeButtonSize;
    }
}
