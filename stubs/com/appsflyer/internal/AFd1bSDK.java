// Stand-in for AppsFlyer SDK internals merged under this name (not a public API): the error reporter; c(reporter, error, message) has nothing to report offline.
package com.appsflyer.internal;

public class AFd1bSDK {
    public static void c(AFd1bSDK reporter, Throwable error, String message) {}
}
