// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the ad event tracker and its callback b_2; its lambda a has nothing to do offline.
package com.applovin.impl;

public class f_2 {
    public static class b_2 {}

    public static void a(f_2 tracker, b_2 callback, String first, String second) {}
}
