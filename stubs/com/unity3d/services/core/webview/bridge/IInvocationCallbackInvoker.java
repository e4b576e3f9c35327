// Stand-in for Unity Ads' internal web-view bridge callback interface (the SDK is not here).
package com.unity3d.services.core.webview.bridge;

public interface IInvocationCallbackInvoker {
    void invokeCallback(Invocation invocation);
}
