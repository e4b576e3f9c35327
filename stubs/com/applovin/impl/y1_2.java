// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): a mediation network's adapter info.
package com.applovin.impl;

public class y1_2 {}
