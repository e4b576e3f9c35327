// Stand-in for a Smaato lambda that tells the player model's started listener the video's duration and
// volume, moved by the shrinker into app.videoplayer; it tells nobody here.
package app.videoplayer;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.a_2;

public final class StartedEventNotifier implements Consumer {
    public final a_2 playerModel;
    public final float duration;
    public final float volume;

    public StartedEventNotifier(a_2 playerModel, float duration, float volume) {
        this.playerModel = playerModel;
        this.duration = duration;
        this.volume = volume;
    }

    @Override
    public void accept(Object value) {
    }
}
