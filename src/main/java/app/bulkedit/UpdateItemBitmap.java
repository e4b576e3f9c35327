/*
 * Copies the edit view model's bitmap at $index into the tab adapter and refreshes both adapters.
 * It logs a marker under the adapter's TAG, replaces that item in the adapter's list, notifies
 * that this one position changed, then gives the mode adapter the index and the whole bitmaps
 * list. Both the bitmaps list and the adapter's items must already hold an entry at the index.
 */
package app.bulkedit;

import android.graphics.Bitmap;

import app.bulkedit.adapter.BulkEditAdapter;
import app.bitmap.ExtensionFunctionsKt;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateItemBitmap extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int $index;
    public final FenneTraEditFragment $fragment;

    public UpdateItemBitmap(FenneTraEditFragment fenneTraEditFragment, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = fenneTraEditFragment;
        this.$index = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateItemBitmap(this.$fragment, this.$index, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateItemBitmap) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FenneTraEditFragment fenneTraEditFragment = this.$fragment;
        BulkEditAdapter tabAdapter = fenneTraEditFragment.getTabAdapter();
        ArrayList bitmaps = fenneTraEditFragment.getEditViewModel().bitmaps;
        // The view model's list is the source; an index past its end throws here, before any
        // adapter changes.
        Bitmap bitmap = (Bitmap) bitmaps.get(this.$index);
        ExtensionFunctionsKt.logValue("setItemData:", tabAdapter.TAG);
        // set replaces the item in place, so the adapter's size stays the same; notifyItemChanged
        // then rebinds only that row.
        tabAdapter.items.set(this.$index, bitmap);
        tabAdapter.notifyItemChanged(this.$index);
        // The mode adapter gets the full list rather than the single bitmap, together with the
        // same index.
        fenneTraEditFragment.getModeAdapter().updateItem(this.$index, fenneTraEditFragment.getEditViewModel().bitmaps);
        return Unit.INSTANCE;
    }
}
