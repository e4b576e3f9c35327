// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the file cache with its callbacks c_3 and a_2; its lambda b has nothing to do offline.
package com.applovin.impl.sdk;

import java.io.File;

public class c_2 {
    public static class c_3 {}

    public static class a_2 {}

    public static void b(c_2 cache, File file, c_3 first, a_2 second) {}
}
