// Stand-in for Smaato's internal MraidInteractor: its callback and the shrunk callbacks (b, x, u) that tell
// it the app's orientation, the placement and the volume; they do nothing here.
package com.smaato.sdk.richmedia.mraid.interactor;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;

public final class MraidInteractor {
    public interface Callback {
    }

    public static void b(MraidAppOrientation orientation, Callback callback) {
    }

    public static void x(PlacementType placementType, Callback callback) {
    }

    public static void u(MraidAudioVolumeLevel volumeLevel, Callback callback) {
    }
}
