// Stand-ins for the billing library's error notifier and Firebase Performance's module (neither is
// served): notifyError hands the error to ProductCache's listener when it is a function.
package support

import com.funsol.iap.billing.model.ErrorType
import store.ProductCache

object BillingErrorNotifier {
    @JvmStatic
    fun notifyError(error: ErrorType) {
        @Suppress("UNCHECKED_CAST")
        (ProductCache.listener as? (ErrorType) -> Unit)?.invoke(error)
    }
}

class PerformanceModule
