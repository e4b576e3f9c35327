// Stand-in for Smaato's AppBackgroundAwareHandler (not served): b(handler, action) is the shrunk
// static that runs a posted action; the stand-in runs it on the handler's thread.
package com.smaato.sdk.core.appbgdetection;

import android.os.Handler;
import android.os.Looper;

public class AppBackgroundAwareHandler {
    final Handler handler = new Handler(Looper.getMainLooper());

    public static void b(AppBackgroundAwareHandler owner, Runnable action) {
        owner.handler.post(action);
    }
}
