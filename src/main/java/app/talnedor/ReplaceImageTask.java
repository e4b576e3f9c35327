/*
 * A coroutine body that puts the fragment's current edited bitmap into the crop view with the crop
 * overlay turned off. When that bitmap exists, it also logs the change, adds the bitmap to the
 * image view model and refreshes the undo/redo state. invoke builds a fresh copy through create
 * and runs it at once.
 */
package app.talnedor;

import android.graphics.Bitmap;

import app.bitmap.ExtensionFunctionsKt;

import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReplaceImageTask extends f9.j implements Function2<Object, Object, Object> {

    public final TalneDorEditFragment fragment;

    public ReplaceImageTask(TalneDorEditFragment fragment, d9.c_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final d9.c_2 create(Object value, d9.c_2 continuation) {
        return new ReplaceImageTask(fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReplaceImageTask) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (d9.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        fragment.getBinding().cropView.setShowCropOverlay(false);
        fragment.getBinding().cropView.setImageBitmap(fragment.getEditState().getBitmap());
        // The bitmap is read again here. A null result skips the history step, so no empty entry
        // is added to the view model.
        Bitmap resultBitmap = fragment.getEditState().getBitmap();
        if (resultBitmap != null) {
            ExtensionFunctionsKt.logValue("new image replaced", fragment.getLogTag());
            fragment.getImageViewModel().addBitmap(resultBitmap);
            // Called after addBitmap, so whatever this reads from the view model already includes
            // the new bitmap.
            fragment.collectUndoRedoState();
        }
        return Unit.INSTANCE;
    }
}
