// Stand-in for InMobi's InMobiSdk: the shrunk callback (c) that tells the start listener how the start
// ended; a null message means it succeeded. The start lambda a(context, listener, accountId, consent)
// ends it at once, successfully, offline.
package com.inmobi.sdk;

import android.content.Context;
import org.json.JSONObject;

public final class InMobiSdk {
    public static void c(SdkInitializationListener listener, String errorMessage) {
        listener.onInitializationComplete(errorMessage == null ? null : new Error(errorMessage));
    }

    public static void a(Context context, SdkInitializationListener listener, String accountId, JSONObject consent) {
        c(listener, null);
    }
}
