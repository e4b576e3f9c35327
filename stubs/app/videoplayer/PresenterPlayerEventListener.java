// Stand-in for a Smaato video player listener that the shrinker moved into app.videoplayer: the VAST player
// presenter it tells.
package app.videoplayer;

import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;

public final class PresenterPlayerEventListener implements PlayerEventListener {
    public final VastVideoPlayerPresenter presenter;

    public PresenterPlayerEventListener(VastVideoPlayerPresenter presenter) {
        this.presenter = presenter;
    }
}
