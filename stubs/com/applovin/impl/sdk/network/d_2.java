// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): a postback request.
package com.applovin.impl.sdk.network;

public class d_2 {}
