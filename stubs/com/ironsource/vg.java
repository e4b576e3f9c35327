// Stand-in for IronSource (LevelPlay) SDK internals merged by the shrinker under this name (not a public API): a load listener.
package com.ironsource;

public class vg {}
