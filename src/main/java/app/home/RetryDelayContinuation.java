/*
 * Continuation frame for OfferTimerCollector.onTick. Resuming it stores the result, sets the sign
 * bit of label, and calls onTick(0L, this) again. The set bit is the Kotlin marker telling onTick
 * that it is being resumed with this existing frame.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import firebase.sessions.OfferTimerCollector;

public final class RetryDelayContinuation extends ContinuationImpl {
    OfferTimerCollector L$0;
    long J$0;
    Object result;
    int label;
    final /* synthetic */ OfferTimerCollector this$0;

    public RetryDelayContinuation(OfferTimerCollector offerTimerCollector, Continuation continuation2) {
        super(continuation2);
        this.this$0 = offerTimerCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onTick(0L, this);
    }
}
