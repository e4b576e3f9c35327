// Stand-in for Vungle SDK internals merged by the shrinker under this name (not served): an ad's payload.
package com.vungle.ads.internal.model;

public class AdPayload {}
