/*
 * Adapts two different dismiss reactions to DialogInterface.OnDismissListener. The primary
 * constructor is private, so callers can choose a branch only through the two public constructors.
 */
package app.enhancer.dialog

import android.content.DialogInterface
import app.util.FileUtil
import com.vungle.ads.internal.presenter.NativeAdPresenter

class DialogDismissListener private constructor(
    val mode: Int,
    val target: Any
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                val callback = target as kotlin.jvm.functions.Function1<Boolean, Unit>
                // FileUtil.loadingDialog is cleared before the callback runs, so the callback sees
                // it as null. The callback always receives true.
                FileUtil.loadingDialog = null
                callback(true)
            }
            else -> {
                val presenter = target as NativeAdPresenter
                NativeAdPresenter.b(presenter, dialog)
            }
        }
    }

    // Constructor for callback Function1<Boolean,Unit>
    constructor(callback: (Boolean) -> Unit) : this(0, callback)

    // Constructor for NativeAdPresenter
    constructor(presenter: NativeAdPresenter) : this(1, presenter)
}
