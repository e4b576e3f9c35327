// Stand-ins for androidx.webkit's JavaScriptReplyProxy and WebViewFeatureInternal (not served) as
// the shrunk code names them: the reply proxy posts through the provider's boundary interface; a
// feature is supported by the WebView when its provider lists it, and there is no WebView provider
// here (Robolectric), so none is.
package app.core

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

class ReplyProxy(@JvmField val boundaryInterface: JsReplyProxyBoundaryInterface) {
    fun postMessage(message: String) {
        boundaryInterface.postMessage(message)
    }
}

class WebViewFeature(@JvmField val name: String) {
    fun isSupportedByWebView(): Boolean = WebViewFeatureFlags.providerFeatures.contains(name)
}

object WebViewFeatureFlags {
    @JvmField
    val providerFeatures: Set<String> = emptySet()

    @JvmField
    val arrayBufferSupport = WebViewFeature("WEB_MESSAGE_ARRAY_BUFFER")
}
