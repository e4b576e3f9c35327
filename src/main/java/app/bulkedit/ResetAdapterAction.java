/*
 * Clears every item from the fragment's thumbnail adapter, inside a coroutine body that has no
 * suspension point and returns Unit once clearItems returns.
 */
package app.bulkedit;

import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Only the fragment is captured; each call to create makes a copy that holds the same fragment.
 */
public final class ResetAdapterAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final FenneTraEditFragment $fragment;

    public ResetAdapterAction(FenneTraEditFragment fenneTraEditFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = fenneTraEditFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResetAdapterAction(this.$fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResetAdapterAction) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before the adapter is
        // touched.
        ResultKt.throwOnFailure(obj);
        // No catch surrounds this call, so an exception from clearItems propagates out of
        // invokeSuspend.
        this.$fragment.getThumbnailAdapter().clearItems();
        return Unit.INSTANCE;
    }
}
