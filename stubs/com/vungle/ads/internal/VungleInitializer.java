// Stand-in for Vungle SDK internals merged by the shrinker under this name (not served): the initializer; its lambda a(context, appId, initializer, platform) has nothing to
// start offline.
package com.vungle.ads.internal;

import android.content.Context;
import kotlin.Lazy;

public class VungleInitializer {
    public static void a(Context context, String appId, VungleInitializer initializer, Lazy<?> platform) {}
}
