// Stand-ins for androidx.webkit's WebMessageCompat and WebViewCompat.WebMessageListener (not
// served): a message (a string or an array buffer) with its ports, and the listener it reaches.
package messages

import android.net.Uri
import android.webkit.WebView
import app.core.ReplyProxy
import ports.MessagePort

class WebMessageData private constructor(
    private val string: String?,
    private val arrayBuffer: ByteArray?,
    @JvmField val ports: Array<MessagePort>?,
    @JvmField val type: Int
) {
    constructor(data: String?, ports: Array<MessagePort>?) : this(data, null, ports, 0)

    constructor(data: ByteArray, ports: Array<MessagePort>?) : this(null, data, ports, 1)

    fun getData(): String? {
        check(type == 0) { "Wrong data accessor type detected. String expected, but got ArrayBuffer" }
        return string
    }

    fun getArrayBuffer(): ByteArray {
        check(type == 1) { "Wrong data accessor type detected. ArrayBuffer expected, but got String" }
        return arrayBuffer!!
    }
}

interface WebMessageCallback {
    fun onPostMessage(view: WebView?, message: WebMessageData, sourceOrigin: Uri?, isMainFrame: Boolean, replyProxy: ReplyProxy)
}
