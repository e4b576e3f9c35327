/*
 * Writes a short text into the home fragment's offer50TV: four characters taken from the code
 * string, joined around a string resource read from the binding root's context. invoke builds a
 * copy bound to the continuation and runs it straight through.
 */
package app.home;

import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowCodeTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeFragment fragment;
    public final String code;

    public ShowCodeTextCoroutine(HomeFragment fragment, String code, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowCodeTextCoroutine(this.fragment, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowCodeTextCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Shows characters 3-4 and 6-7 of the code around a separator string
        ((android.widget.TextView) this.fragment.getBinding().offer50TV).setText("" + this.code.charAt(3) + this.code.charAt(4) + this.fragment.getBinding().root.getContext().getString(2131951831) + this.code.charAt(6) + this.code.charAt(7));
        return Unit.INSTANCE;
    }
}
