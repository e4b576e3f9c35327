// Stand-in for Unity Ads' internal web-view bridge invocation (the SDK is not here).
package com.unity3d.services.core.webview.bridge;

public class Invocation {
}
