// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): an ad the custom-tab prefetcher hands on.
package com.applovin.impl.sdk.ad;

public class b_2 {}
