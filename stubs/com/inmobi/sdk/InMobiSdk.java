// Stand-in for InMobi's InMobiSdk: the shrunk callback (c) that tells the start listener how the start
// ended; a null message means it succeeded.
package com.inmobi.sdk;

public final class InMobiSdk {
    public static void c(SdkInitializationListener listener, String errorMessage) {
        listener.onInitializationComplete(errorMessage == null ? null : new Error(errorMessage));
    }
}
