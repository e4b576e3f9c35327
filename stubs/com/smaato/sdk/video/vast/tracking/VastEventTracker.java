// Stand-in for Smaato's internal VastEventTracker: the callback its lambda was merged into; it does
// nothing here.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import java.util.List;

public final class VastEventTracker {
    public static void a(VastEventTracker tracker, PlayerState state, List events) {
    }
}
