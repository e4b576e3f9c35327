// Stand-in for IronSource (LevelPlay) SDK internals merged by the shrinker under this name (not a public API): an ad unit listener wrapper; its lambda o has nothing to do offline.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class dl {
    public static void o(dl wrapper, LevelPlayAdInfo info, LevelPlayAdError error) {}
}
