// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the executor helper and its task b_2; d(helper, executor, task) runs the task on the executor.
package com.applovin.impl;

import java.util.concurrent.Executor;

public class j4_2 {
    public static class b_2 implements Runnable {
        @Override
        public void run() {}
    }

    public static void d(j4_2 helper, Executor executor, b_2 task) {
        if (executor != null && task != null) executor.execute(task);
    }
}
