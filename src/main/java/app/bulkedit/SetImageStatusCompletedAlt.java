/*
 * Sets status 4 on one bulk image after calling the fragment's static launchImageLoad. The
 * BulkImage at $index in the bulk view model and the thumbnail adapter item at that index get the
 * same value, which keeps model and list in step. There is no suspension point and no catch, so
 * exceptions go to the coroutine's caller.
 */
package app.bulkedit;

import com.gardevex.aiphotoenhancer.models.BulkImage;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetImageStatusCompletedAlt extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int $index;
    public final FenneTraEditFragment $fragment;

    /**
     * The index is kept unchecked; it must be a valid position in both images and the adapter.
     */
    public SetImageStatusCompletedAlt(FenneTraEditFragment fenneTraEditFragment, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = fenneTraEditFragment;
        this.$index = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SetImageStatusCompletedAlt(this.$fragment, this.$index, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetImageStatusCompletedAlt) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FenneTraEditFragment fenneTraEditFragment = this.$fragment;
        // This runs first, before the model and the adapter see the new status.
        FenneTraEditFragment.launchImageLoad(fenneTraEditFragment);
        ((BulkImage) fenneTraEditFragment.getBulkViewModel().images.get(this.$index)).setImageStatus(4);
        // The adapter write follows the model write; if the model lookup throws, the adapter keeps
        // its old status.
        fenneTraEditFragment.getThumbnailAdapter().setItemStatus(this.$index, 4);
        return Unit.INSTANCE;
    }
}
