package app.home;

import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment;
import continuation.Continuation2;
import app.coroutines.internal.RestrictedSuspendLambda;
import intrinsics.CoroutineSingletons;
import coroutine.context.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows parts of code in timerText. For "12:34:56" it shows "34", the separator string, then "56".
 */
public final class ShowCodeTextCoroutine extends RestrictedSuspendLambda implements Function2 {

    public final HomeFragment fragment;
    public final String code;

    public ShowCodeTextCoroutine(HomeFragment fragment, String code, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ShowCodeTextCoroutine(this.fragment, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowCodeTextCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // code must be at least 8 characters long, or charAt throws.
        ResultKt.throwOnFailure(obj);
        // Shows characters 3-4 and 6-7 of the code around a separator string
        this.fragment.getBinding().timerText.setText("" + this.code.charAt(3) + this.code.charAt(4) + this.fragment.getBinding().rootView.getContext().getString(2131951831) + this.code.charAt(6) + this.code.charAt(7));
        return Unit.INSTANCE;
    }
}
