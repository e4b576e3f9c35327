// Stand-in for Smaato's VideoPlayer: the player's duration and volume, and its volume listener.
package com.smaato.sdk.video.vast.vastplayer;

public interface VideoPlayer {
    long getDuration();

    float getCurrentVolume();

    interface OnVolumeChangeListener {
    }
}
