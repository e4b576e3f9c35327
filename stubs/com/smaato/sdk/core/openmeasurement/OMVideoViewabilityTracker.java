// Stand-in for Smaato's internal OMVideoViewabilityTracker: the callback its lambda was merged into; it
// does nothing here.
package com.smaato.sdk.core.openmeasurement;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;

public final class OMVideoViewabilityTracker {
    public static void b(OMVideoViewabilityTracker tracker, VideoProps props, MediaEvents events) {
    }
}
