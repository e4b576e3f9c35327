// Stand-in for Smaato's VideoPlayerView: the video view, its presenter, mute icon and skip button size.
package com.smaato.sdk.video.vast.vastplayer;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoPlayerView extends FrameLayout {
    public d_2 presenter;
    public boolean muted;
    public int skipButtonSize;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public void setVideoPlayerPresenter(d_2 presenter) {
        this.presenter = presenter;
    }

    public void changeMuteIcon(boolean muted) {
        this.muted = muted;
    }

    public void setSkipButtonSize(int size) {
        this.skipButtonSize = size;
    }
}
