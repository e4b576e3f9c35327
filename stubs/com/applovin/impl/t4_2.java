// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the task manager and its callback a_2.
package com.applovin.impl;

public class t4_2 {
    public static class a_2 {}
}
