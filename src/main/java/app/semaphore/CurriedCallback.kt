/*
 * Adapts one of two callback shapes to a three-argument function, with the constructor choosing
 * which through kind. Kind 0 returns a one-argument SwitchCallback that releases p2 through the
 * SuccessCallback and leaves p1 and p3 unused. Kind 1 casts the three arguments to Boolean,
 * MaxNativeAdView? and Boolean, passes them to the listener and returns Unit.
 */
package app.semaphore

import kotlinx.coroutines.selects.SelectInstance

import com.applovin.mediation.nativeAds.MaxNativeAdView

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class CurriedCallback private constructor(val kind: Int, val delegate: Any?) :
    (Any?, Any?, Any?) -> Any? {

    constructor(callback: SuccessCallback) : this(0, callback)

    constructor(listener: (Any?, Any?, Any?) -> Any?) : this(1, listener)

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {

        0 -> {
            val flowViewModel = p1 as SelectInstance<*>?
            SwitchCallback(0, delegate as SuccessCallback, p2)
        }

        else -> {
            val show = p1 as Boolean
            val view = p2 as MaxNativeAdView?
            val loaded = p3 as Boolean
            (delegate as (Any?, Any?, Any?) -> Any?).invoke(
                show,
                view,
                loaded
            )
            Unit
        }
    }
}
