// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): a task queue entry.
package com.applovin.impl;

public class u4_2 {}
