// Stand-in for IronSource (LevelPlay) SDK internals merged by the shrinker under this name (not a public API): the auction handler; its lambda b has nothing to do offline.
package com.ironsource;

public class c7_2 {
    public static void b(c7_2 handler, rj entry, vg listener) {}
}
