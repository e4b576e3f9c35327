// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the task runner; its lambda e(runner, task, callback) has nothing to do offline.
package com.applovin.impl;

public class g5_2 {
    public static void e(g5_2 runner, u4_2 task, t4_2.a_2 callback) {}
}
