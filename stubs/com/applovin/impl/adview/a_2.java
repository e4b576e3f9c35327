// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the ad view controller whose posted lambda m(controller, a, b) the dispatcher runs; nothing to do offline.
package com.applovin.impl.adview;

public class a_2 {
    public static void m(a_2 controller, String first, String second) {}
}
