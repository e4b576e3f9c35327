// Stand-in for AppsFlyer SDK internals merged under this name (not a public API): the task queue; d(queue, task, then) runs the follow-up.
package com.appsflyer.internal;

public class AFj1lSDK {
    public static void d(AFj1lSDK queue, AFj1vSDK task, Runnable then) {
        if (then != null) then.run();
    }
}
