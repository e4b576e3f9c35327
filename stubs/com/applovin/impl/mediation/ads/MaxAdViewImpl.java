// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the banner implementation; its lambda b(view, ad, listener) has nothing to do offline.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void b(MaxAdViewImpl view, a_2.a_3 ad, com.applovin.impl.mediation.d_2.b_2 listener) {}
}
