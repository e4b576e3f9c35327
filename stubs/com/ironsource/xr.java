// Stand-in for IronSource (LevelPlay) SDK internals merged by the shrinker under this name (not a public API): the init helper; its lambda h has nothing to do offline.
package com.ironsource;

import android.content.Context;

public class xr {
    public static void h(Context context, qr request, rr listener, Context appContext) {}
}
