/*
 * Closes the home fragment's progress dialog. Only when selectedFeature is 3 does it clear the
 * feature images, reset the selection and navigate through BaseFragment.Companion.navigateTo; any
 * other selection just logs a message. It runs to completion without suspending.
 */
package app.home;

import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.bitmap.ExtensionFunctionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.navigation.callbacks.BaseFragment;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigateToEditCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeFragment fragment;

    public NavigateToEditCoroutine(HomeFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateToEditCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateToEditCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeFragment fragment = this.fragment;
        // getProgressDialog() must return a dialog here, because a null result throws
        // NullPointerException.
        if (fragment.getProgressDialog().isShowing()) {
            fragment.getProgressDialog().dismiss();
        }
        if (fragment.selectedFeature == 3) {
            fragment.clearFeatureImages();
            fragment.selectedFeature = 0;
            BaseFragment.Companion.navigateTo(fragment, new Integer(2131296346), 2131296632);
        } else {
            // Example: when selectedFeature is 2 it reaches this branch, stays 2, and the feature
            // images are kept.
            ExtensionFunctionsKt.logValue("navToEditBulkEnhance: Wrong navigation", "HomeFragment");
        }
        return Unit.INSTANCE;
    }
}
