/*
 * Puts one bulk image into status 2 by writing it to the BulkImage at $index and then to the
 * thumbnail adapter item at that index, so the stored state and the shown state match. It launches
 * no image load, never suspends and has no catch.
 */
package app.bulkedit;

import com.gardevex.aiphotoenhancer.models.BulkImage;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetImageStatusStarted extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int $index;
    public final FenneTraEditFragment $fragment;

    /**
     * The index is not validated when the coroutine is built.
     */
    public SetImageStatusStarted(FenneTraEditFragment fenneTraEditFragment, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = fenneTraEditFragment;
        this.$index = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SetImageStatusStarted(this.$fragment, this.$index, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetImageStatusStarted) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FenneTraEditFragment fenneTraEditFragment = this.$fragment;
        ((BulkImage) fenneTraEditFragment.getBulkViewModel().images.get(this.$index)).setImageStatus(2);
        // The adapter is expected to hold an item at the same position as images.
        fenneTraEditFragment.getThumbnailAdapter().setItemStatus(this.$index, 2);
        return Unit.INSTANCE;
    }
}
