/*
 * A coroutine context element that receives exceptions through handleException and keeps a
 * per-instance mode, which that callback reads. The callback returns normally without rethrowing.
 */
package app.talnedor;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements coroutine.context.E_2 {

    public final int mode;

    /**
     * The key decides the element's slot in a CoroutineContext. When contexts are combined, a
     * later element with the same key replaces this one.
     */
    public CoroutineErrorHandler(CoroutineContext.Key key, int mode) {
        super(key);
        this.mode = mode;
    }

    private final void reportError(CoroutineContext context, Throwable th) {

    }

    private final void reportWarning(CoroutineContext context, Throwable th) {

    }

    private final void reportFatal(CoroutineContext context, Throwable th) {

    }

    private final void reportCrash(CoroutineContext context, Throwable th) {

    }

    private final void recordError(CoroutineContext context, Throwable th) {

    }

    private final void recordWarning(CoroutineContext context, Throwable th) {

    }

    private final void recordFatal(CoroutineContext context, Throwable th) {

    }

    // Exceptions are ignored.
    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        int mode = this.mode;
    }

}
