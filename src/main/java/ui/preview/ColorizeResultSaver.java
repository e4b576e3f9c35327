/*
 * Coroutine body that picks the fragment's current result image and opens the enhance dialog for
 * it. The dialog gets a callback that passes the dialog's result to a SwitchCallback bound to the
 * fragment and context. It finishes in one step without suspending.
 */
package ui.preview;

import android.content.Context;
import android.graphics.Bitmap;

import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment;

import androidx.fragment.app.FragmentActivity;

import app.enhancer.dialog.ImageEnhanceDialog;
import app.semaphore.SwitchCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ColorizeResultSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ColorizeResultFragment fragment;
    public final FragmentActivity host;

    public ColorizeResultSaver(ColorizeResultFragment colorizeResultFragment, FragmentActivity host, Context context, Continuation continuation) {
        super(2, continuation);
        this.fragment = colorizeResultFragment;
        this.host = host;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ColorizeResultSaver(this.fragment, this.host, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast. The body runs on a new instance, started with Unit.
        return ((ColorizeResultSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, its exception is rethrown here before any
        // work starts.
        ResultKt.throwOnFailure(obj);
        ColorizeResultFragment colorizeResultFragment = this.fragment;
        // The 2x enhanced bitmap is used while isEnhanced2x is true, otherwise the colorized one.
        Bitmap bitmap = colorizeResultFragment.isEnhanced2x() ? colorizeResultFragment.getEnhanced2xBitmap() : colorizeResultFragment.getColorizedBitmap();
        // With no bitmap available, no dialog is shown and the coroutine just completes.
        if (bitmap != null) {
            // The fourth action is a shared no-op, so only the callback before it reacts to the
            // dialog.
            ImageEnhanceDialog.INSTANCE.show(
                    this.host,
                    this.context,
                    bitmap,
                    shown -> { new SwitchCallback(18, colorizeResultFragment, this.context).invoke(shown); return Unit.INSTANCE; },
                    UnitNoOpAction.Companion.getNoOpFourth());
        }
        return Unit.INSTANCE;
    }
}
