// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the mediated ad wrapper and its ad a_3.
package com.applovin.impl.mediation.ads;

public class a_2 {
    public static class a_3 {}
}
