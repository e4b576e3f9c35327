package app.home;

import android.view.View;

import androidx.lifecycle.E_2;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment;
import continuation.Continuation2;
import app.coroutines.internal.RestrictedSuspendLambda;
import intrinsics.CoroutineSingletons;
import coroutine.context.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hides both timer views, then posts false to the activity's consentStatus.
 */
public final class HideLoadingCoroutine extends RestrictedSuspendLambda implements Function2 {

    public final HomeFragment fragment;

    public HideLoadingCoroutine(HomeFragment fragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new HideLoadingCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HideLoadingCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeFragment fragment = this.fragment;
        // The layout and the text are both set to GONE.
        fragment.getBinding().timerLayout.setVisibility(View.GONE);
        fragment.getBinding().timerText.setVisibility(View.GONE);
        MainActivity mainActivity = fragment.mainActivity;
        // If there is no activity or no consentStatus, only the views are hidden.
        E_2 e_2 = mainActivity != null ? mainActivity.consentStatus : null;
        if (e_2 != null) {
            e_2.j(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
