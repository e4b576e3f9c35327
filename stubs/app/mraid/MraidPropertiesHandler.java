// Stand-in for Smaato's MRAID properties callback, which the shrinker moved into app.mraid: the MRAID
// presenter it belongs to.
package app.mraid;

import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class MraidPropertiesHandler {
    public final MraidPresenterImpl presenter;

    public MraidPropertiesHandler(MraidPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
