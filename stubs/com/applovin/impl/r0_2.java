// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): a consent flow step.
package com.applovin.impl;

public class r0_2 {}
