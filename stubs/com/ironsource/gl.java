// Stand-in for IronSource (LevelPlay) SDK internals merged by the shrinker under this name (not a public API): the fullscreen ad unit; its lambda r(unit, activity, placement) has nothing to do offline.
package com.ironsource;

import android.app.Activity;

public class gl {
    public static void r(gl unit, Activity activity, String placement) {}
}
