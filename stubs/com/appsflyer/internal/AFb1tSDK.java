// Stand-in for AppsFlyer SDK internals merged under this name (not a public API): the deep-link handler; its lambda a(handler, context, intent) has nothing to do offline.
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

public class AFb1tSDK {
    public static void a(AFb1tSDK handler, Context context, Intent intent) {}
}
