// Stand-in for Smaato's internal VastVideoPlayerPresenter: its logger, its player model and the shrunk
// callback (c) that attaches the ad's view; it does nothing here.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class VastVideoPlayerPresenter {
    public final Logger logger;
    public final a_2 videoPlayerModel;

    public VastVideoPlayerPresenter(Logger logger, a_2 videoPlayerModel) {
        this.logger = logger;
        this.videoPlayerModel = videoPlayerModel;
    }

    public static void c(VastVideoPlayerPresenter presenter, VastVideoAdPlayerView view) {
    }
}
