// Stand-in for Smaato's internal VastEventTracker: fires VAST events, and the callback its lambda was merged
// into; nothing is tracked here.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import java.util.List;

public final class VastEventTracker {
    public void triggerEventByName(VastEvent event, PlayerState state) {
    }

    public static void a(VastEventTracker tracker, PlayerState state, List events) {
    }
}
