// Stand-in for Smaato's internal VastBeaconTrackerCreator: a (shrunk name) maps a beacon to its URI.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.VastBeacon;

public final class VastBeaconTrackerCreator {
    private VastBeaconTrackerCreator() {}

    public static String a(VastBeacon beacon) {
        return beacon.uri;
    }
}
