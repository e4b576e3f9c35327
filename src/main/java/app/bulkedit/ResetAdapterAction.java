package app.bulkedit;

import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that only resets the fragment's thumbnail adapter; the fragment is its only
 * state.
 */
public final class ResetAdapterAction extends f9.j implements Function2 {
    public final FenneTraEditFragment $fragment;

    public ResetAdapterAction(FenneTraEditFragment fenneTraEditFragment, d9.c_2 continuation) {
        super(2, continuation);
        this.$fragment = fenneTraEditFragment;
    }

    @Override
    public final d9.c_2 create(Object obj, d9.c_2 continuation) {
        return new ResetAdapterAction(this.$fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke builds a new instance through create and runs its body at once with Unit.
        return ((ResetAdapterAction) create(coroutineScope, (d9.c_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        ResultKt.a(obj);
        this.$fragment.getThumbnailAdapter().reset();
        return Unit.a;
    }
}
