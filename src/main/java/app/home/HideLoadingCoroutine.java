/*
 * Hides the two offer views on the home fragment's binding. Then, when the hosting MainActivity
 * and its consent status object both exist, it passes Boolean.FALSE to j on that object. invoke
 * creates a copy bound to the given continuation and runs it straight through to Unit.
 */
package app.home;

import android.view.View;

import androidx.lifecycle.F_2;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HideLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeFragment fragment;

    public HideLoadingCoroutine(HomeFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideLoadingCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HideLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeFragment fragment = this.fragment;
        // GONE rather than INVISIBLE, so the two views also stop taking layout space.
        fragment.getBinding().offer50IV.setVisibility(View.GONE);
        fragment.getBinding().offer50TV.setVisibility(View.GONE);
        MainActivity mainActivity = fragment.getMainActivity();
        // Either getMainActivity or getConsentStatus may yield null; in that case nothing is
        // passed and the coroutine still completes.
        F_2 e_2 = mainActivity != null ? mainActivity.getConsentStatus() : null;
        if (e_2 != null) {
            e_2.j(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
