// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the mediation load request and its listener b_2.
package com.applovin.impl.mediation;

public class d_2 {
    public static class b_2 {}
}
