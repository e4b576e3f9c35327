// Stand-in for Smaato's internal SystemMediaPlayer: the shrunk callback (d) that tells a volume listener; it
// does nothing here.
package com.smaato.sdk.video.vast.vastplayer.system;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

public final class SystemMediaPlayer {
    public static void d(SystemMediaPlayer player, VideoPlayer.OnVolumeChangeListener listener) {
    }
}
