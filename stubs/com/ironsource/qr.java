// Stand-in for IronSource (LevelPlay) SDK internals merged by the shrinker under this name (not a public API): an init request.
package com.ironsource;

public class qr {}
