// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the SDK core handed to helpers.
package com.applovin.impl.sdk;

public class j {}
