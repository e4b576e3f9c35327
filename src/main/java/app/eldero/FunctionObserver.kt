/*
 * Adapts many callback types to one LiveData Observer. Each constructor stores the callback with
 * an integer type code. onChanged, getFunctionDelegate, equals and hashCode each switch on that
 * code to cast the stored callback back to its class before invoking, returning, comparing or
 * hashing it. Equality and hashing come from the wrapped callback rather than the wrapper, so two
 * wrappers around the same callback count as one observer. A lookup by equality can therefore
 * match a fresh wrapper against one made earlier.
 */
package app.eldero

import androidx.lifecycle.Observer
import app.callbacks.ResultCallback
import app.editimage.EditLoggingCallback
import app.galberio.GalbeRioStatusCallback
import app.selvadex.ResultUiCallback
import app.premium.PremiumV3CallbackLambda
import app.premium.callbacks.PremiumAdCallback
import app.premium.callbacks.PremiumCallbacks
import app.syvefen.SavedFragmentCallbackLambda
import app.share.inflate.UiCallback
import app.splash.SplashFragmentCallback
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda
import ui.preview.AdCallbackHolder
import ui.preview.ColorizeResultCallback

/**
 * The primary constructor is private, so type and function are set only as a matched pair by the
 * secondary constructors. Every cast in the when blocks relies on that pairing.
 */
class FunctionObserver private constructor(
    // Tells which kind of wrapped function is held in [function]
    val type: Int,
    val function: Any
) : Observer<Any?>, FunctionAdapter {

    /**
     * Codes 0 to 18 follow the order of these constructors. onChanged, getFunctionDelegate, equals
     * and hashCode must all map each code to the same class, or the cast throws ClassCastException
     * at runtime.
     */
    constructor(function: app.eldero.CancelAction) : this(0, function)

    constructor(function: app.editimage.EditLoggingCallback) : this(1, function)

    constructor(function: app.galberio.GalbeRioStatusCallback) : this(2, function)

    /**
     * This constructor is internal, as is the one for code 17, so it can only be called from
     * within the same module. Otherwise code 3 is handled like every other code.
     */
    internal constructor(function: app.selvadex.ResultUiCallback) : this(3, function)

    constructor(function: app.premium.callbacks.PremiumCallbacks) : this(4, function)

    constructor(function: app.premium.callbacks.PremiumAdCallback) : this(5, function)

    constructor(function: app.premium.PremiumV3CallbackLambda) : this(6, function)

    constructor(function: app.callbacks.ResultCallback) : this(7, function)

    /**
     * UiCallback is stored under seven codes: 8, 9, 10, 13, 14, 15 and 16. Every when block treats
     * them identically, so the overload a caller picks only changes the stored number, not how the
     * callback is invoked, compared or hashed.
     */
    constructor(function: app.share.inflate.UiCallback) : this(8, function)

    // The extra parameters below only tell the overloads apart
    constructor(function: app.share.inflate.UiCallback, marker: Byte) : this(9, function)

    constructor(function: app.share.inflate.UiCallback, marker: Char) : this(10, function)

    constructor(function: ui.preview.ColorizeResultCallback) : this(11, function)

    constructor(function: ui.preview.AdCallbackHolder) : this(12, function)

    constructor(function: app.share.inflate.UiCallback, marker: Int) : this(13, function)

    constructor(function: app.share.inflate.UiCallback, marker: Short) : this(14, function)

    /**
     * The Boolean and second Byte parameters keep these two signatures distinct from each other
     * and from the single-Byte overload for code 9.
     */
    constructor(function: app.share.inflate.UiCallback, marker: Byte, flag: Boolean) : this(15, function)

    constructor(function: app.share.inflate.UiCallback, marker: Byte, secondMarker: Byte) : this(16, function)

    internal constructor(function: app.syvefen.SavedFragmentCallbackLambda) : this(17, function)

    /**
     * Code 18 has no explicit branch; each when block reaches it through else.
     */
    constructor(function: app.splash.SplashFragmentCallback) : this(18, function)


    /**
     * Called with every value the observed LiveData delivers. The value, including null, is handed
     * unchanged to the wrapped callback's invoke.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            // Example: a wrapper made from a CancelAction has type 0, so a delivered value v
            // reaches that CancelAction's invoke(v).
            0 -> (function as CancelAction).invoke(value)
            1 -> (function as EditLoggingCallback).invoke(value)
            2 -> (function as GalbeRioStatusCallback).invoke(value)
            3 -> (function as ResultUiCallback).invoke(value)
            4 -> (function as PremiumCallbacks).invoke(value)
            5 -> (function as PremiumAdCallback).invoke(value)
            6 -> (function as PremiumV3CallbackLambda).invoke(value)
            7 -> (function as ResultCallback).invoke(value)
            8 -> (function as UiCallback).invoke(value)
            9 -> (function as UiCallback).invoke(value)
            10 -> (function as UiCallback).invoke(value)
            11 -> (function as ColorizeResultCallback).invoke(value)
            12 -> (function as AdCallbackHolder).invoke(value)
            13 -> (function as UiCallback).invoke(value)
            14 -> (function as UiCallback).invoke(value)
            15 -> (function as UiCallback).invoke(value)
            16 -> (function as UiCallback).invoke(value)
            17 -> (function as SavedFragmentCallbackLambda).invoke(value)
            else -> (function as SplashFragmentCallback).invoke(value)
        }
    }


    /**
     * Part of FunctionAdapter: returns the wrapped callback itself as a kotlin.Function, which
     * equals reads from the other side of a comparison. The branches differ only in the static
     * cast.
     */
    override fun getFunctionDelegate(): kotlin.Function<*> {
        return when (type) {
            0 -> (function as CancelAction)
            1 -> (function as EditLoggingCallback)
            2 -> (function as GalbeRioStatusCallback)
            3 -> (function as ResultUiCallback)
            4 -> (function as PremiumCallbacks)
            5 -> (function as PremiumAdCallback)
            6 -> (function as PremiumV3CallbackLambda)
            7 -> (function as ResultCallback)
            // Every UiCallback code returns the stored object unchanged, which is why wrappers
            // with different codes can compare equal.
            8 -> (function as UiCallback)
            9 -> (function as UiCallback)
            10 -> (function as UiCallback)
            11 -> (function as ColorizeResultCallback)
            12 -> (function as AdCallbackHolder)
            13 -> (function as UiCallback)
            14 -> (function as UiCallback)
            15 -> (function as UiCallback)
            16 -> (function as UiCallback)
            17 -> (function as SavedFragmentCallbackLambda)
            else -> (function as SplashFragmentCallback)
        }
    }


    /**
     * Equality ignores both wrappers' type codes. Another object is equal only when it is both an
     * Observer and a FunctionAdapter whose delegate equals the wrapped callback. Example: a code 8
     * wrapper and a code 13 wrapper built around the same UiCallback compare equal, while a plain
     * Observer that is not a FunctionAdapter is never equal.
     */
    override fun equals(other: Any?): Boolean {
        when (type) {
            0 -> {
                // Either failed check returns false before the other object's delegate is
                // requested, so getFunctionDelegate is only called on adapters that are also
                // observers.
                val observer0 = (other as? Observer<*>) ?: return false
                val adapter0 = (other as? FunctionAdapter) ?: return false
                // The comparison uses ==, so the callback's own equals decides. For a callback
                // that does not override equals, this means the same instance.
                return (function as CancelAction) == adapter0.getFunctionDelegate()
            }

            1 -> {
                val observer1 = (other as? Observer<*>) ?: return false
                val adapter1 = (other as? FunctionAdapter) ?: return false
                return (function as EditLoggingCallback) == adapter1.getFunctionDelegate()
            }

            2 -> {
                val observer2 = (other as? Observer<*>) ?: return false
                val adapter2 = (other as? FunctionAdapter) ?: return false
                return (function as GalbeRioStatusCallback) == adapter2.getFunctionDelegate()
            }

            3 -> {
                val observer3 = (other as? Observer<*>) ?: return false
                val adapter3 = (other as? FunctionAdapter) ?: return false
                return (function as ResultUiCallback) == adapter3.getFunctionDelegate()
            }

            4 -> {
                val observer4 = (other as? Observer<*>) ?: return false
                val adapter4 = (other as? FunctionAdapter) ?: return false
                return (function as PremiumCallbacks) == adapter4.getFunctionDelegate()
            }

            5 -> {
                val observer5 = (other as? Observer<*>) ?: return false
                val adapter5 = (other as? FunctionAdapter) ?: return false
                return (function as PremiumAdCallback) == adapter5.getFunctionDelegate()
            }

            6 -> {
                val observer6 = (other as? Observer<*>) ?: return false
                val adapter6 = (other as? FunctionAdapter) ?: return false
                return (function as PremiumV3CallbackLambda) == adapter6.getFunctionDelegate()
            }

            7 -> {
                val observer7 = (other as? Observer<*>) ?: return false
                val adapter7 = (other as? FunctionAdapter) ?: return false
                return (function as ResultCallback) == adapter7.getFunctionDelegate()
            }

            8 -> {
                val observer8 = (other as? Observer<*>) ?: return false
                val adapter8 = (other as? FunctionAdapter) ?: return false
                return (function as UiCallback) == adapter8.getFunctionDelegate()
            }

            9 -> {
                val observer9 = (other as? Observer<*>) ?: return false
                val adapter9 = (other as? FunctionAdapter) ?: return false
                return (function as UiCallback) == adapter9.getFunctionDelegate()
            }

            10 -> {
                val observer10 = (other as? Observer<*>) ?: return false
                val adapter10 = (other as? FunctionAdapter) ?: return false
                return (function as UiCallback) == adapter10.getFunctionDelegate()
            }

            11 -> {
                val observer11 = (other as? Observer<*>) ?: return false
                val adapter11 = (other as? FunctionAdapter) ?: return false
                return (function as ColorizeResultCallback) == adapter11.getFunctionDelegate()
            }

            12 -> {
                val observer12 = (other as? Observer<*>) ?: return false
                val adapter12 = (other as? FunctionAdapter) ?: return false
                return (function as AdCallbackHolder) == adapter12.getFunctionDelegate()
            }

            13 -> {
                val observer13 = (other as? Observer<*>) ?: return false
                val adapter13 = (other as? FunctionAdapter) ?: return false
                return (function as UiCallback) == adapter13.getFunctionDelegate()
            }

            14 -> {
                val observer14 = (other as? Observer<*>) ?: return false
                val adapter14 = (other as? FunctionAdapter) ?: return false
                return (function as UiCallback) == adapter14.getFunctionDelegate()
            }

            15 -> {
                val observer15 = (other as? Observer<*>) ?: return false
                val adapter15 = (other as? FunctionAdapter) ?: return false
                return (function as UiCallback) == adapter15.getFunctionDelegate()
            }

            16 -> {
                val observer16 = (other as? Observer<*>) ?: return false
                val adapter16 = (other as? FunctionAdapter) ?: return false
                return (function as UiCallback) == adapter16.getFunctionDelegate()
            }

            17 -> {
                val observer17 = (other as? Observer<*>) ?: return false
                val adapter17 = (other as? FunctionAdapter) ?: return false
                return (function as SavedFragmentCallbackLambda) == adapter17.getFunctionDelegate()
            }

            else -> {
                // These are the same checks as in the numbered branches. Because the constructor
                // is private, this branch only sees code 18, a SplashFragmentCallback.
                val observer18 = (other as? Observer<*>) ?: return false
                val adapter18 = (other as? FunctionAdapter) ?: return false
                return (function as SplashFragmentCallback) == adapter18.getFunctionDelegate()
            }
        }
    }

    /**
     * Hashes the wrapped callback, not the code. Wrappers that equals treats as the same (one
     * callback, any code) therefore share a hash and act as one key in hash-based collections.
     */
    override fun hashCode(): Int {
        when (type) {
            0 -> return (function as CancelAction).hashCode()
            1 -> return (function as EditLoggingCallback).hashCode()
            2 -> return (function as GalbeRioStatusCallback).hashCode()
            3 -> return (function as ResultUiCallback).hashCode()
            4 -> return (function as PremiumCallbacks).hashCode()
            5 -> return (function as PremiumAdCallback).hashCode()
            6 -> return (function as PremiumV3CallbackLambda).hashCode()
            7 -> return (function as ResultCallback).hashCode()
            8 -> return (function as UiCallback).hashCode()
            9 -> return (function as UiCallback).hashCode()
            10 -> return (function as UiCallback).hashCode()
            11 -> return (function as ColorizeResultCallback).hashCode()
            12 -> return (function as AdCallbackHolder).hashCode()
            13 -> return (function as UiCallback).hashCode()
            14 -> return (function as UiCallback).hashCode()
            15 -> return (function as UiCallback).hashCode()
            16 -> return (function as UiCallback).hashCode()
            17 -> return (function as SavedFragmentCallbackLambda).hashCode()
            else -> return (function as SplashFragmentCallback).hashCode()
        }
    }
}
