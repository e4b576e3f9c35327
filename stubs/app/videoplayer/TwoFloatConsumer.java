// Stand-in for a Smaato lambda with two floats (a video's duration and volume, or a touch's x and y) that the
// shrinker moved into app.videoplayer; it tells nobody here.
package app.videoplayer;

import com.smaato.sdk.core.util.fi.Consumer;

public final class TwoFloatConsumer implements Consumer {
    public final int kind;
    public final float first;
    public final float second;

    public TwoFloatConsumer(int kind, float first, float second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) {
    }
}
