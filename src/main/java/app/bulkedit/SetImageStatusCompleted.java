package app.bulkedit;

import com.gardevex.aiphotoenhancer.models.BulkImage;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Starts an image load on the fragment, then sets status 4 for the image at index in the model and
 * the thumbnail adapter.
 */
public final class SetImageStatusCompleted extends f9.j implements Function2 {
    public final int $index;
    public final FenneTraEditFragment $fragment;

    public SetImageStatusCompleted(FenneTraEditFragment fenneTraEditFragment, int i, d9.c_2 continuation) {
        super(2, continuation);
        this.$fragment = fenneTraEditFragment;
        this.$index = i;
    }

    @Override
    public final d9.c_2 create(Object obj, d9.c_2 continuation) {
        return new SetImageStatusCompleted(this.$fragment, this.$index, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetImageStatusCompleted) create(coroutineScope, (d9.c_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        ResultKt.a(obj);
        FenneTraEditFragment fenneTraEditFragment = this.$fragment;
        // The load is launched before the status changes, and nothing here waits for it.
        FenneTraEditFragment.launchImageLoad(fenneTraEditFragment);
        ((BulkImage) fenneTraEditFragment.getBulkViewModel().images.get(this.$index)).setImageStatus(4);
        // The same code goes to the adapter as to the model so both stay in step.
        fenneTraEditFragment.getThumbnailAdapter().setItemStatus(this.$index, 4);
        return Unit.a;
    }
}
