// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the open-measurement session; its lambdas b (friendly views) and c (an event, then the runnable) run offline with no session.
package com.applovin.impl;

import android.view.View;
import java.util.List;

public class v3_2 {
    public static void b(v3_2 session, View view, List<View> friendlyViews) {}

    public static void c(v3_2 session, String event, Runnable then) {
        if (then != null) then.run();
    }
}
