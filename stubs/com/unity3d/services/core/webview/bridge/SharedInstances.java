// Stand-in for Unity Ads' internal SharedInstances: a (shrunk name) hands an invocation to the web
// view, which is not here, so it is dropped.
package com.unity3d.services.core.webview.bridge;

public final class SharedInstances {
    private SharedInstances() {}

    public static void a(Invocation invocation) {
    }
}
