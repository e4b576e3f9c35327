/*
 * Adapts a result callback into a no-argument action that reports a stored app's package name.
 */
package app.share.inflate

import app.callbacks.ResultCallback
import com.gardevex.aiphotoenhancer.utils.AppDetail
import kotlin.jvm.internal.Ref

class AppSelectAction(
    val onAppSelected: ResultCallback,
    val detailRef: Ref.ObjectRef<AppDetail>
) : () -> Unit {
    override fun invoke() {
        // The reference is read at call time, so later assignments count; an unset reference
        // throws NullPointerException.
        onAppSelected.invoke(detailRef.element!!.packageName)
    }
}
