// Stand-in for Vungle SDK internals merged by the shrinker under this name (not served): the ad loader.
package com.vungle.ads.internal.load;

public class BaseAdLoader {}
