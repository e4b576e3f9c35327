package app.home;

import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment;
import continuation.Continuation2;
import app.coroutines.internal.RestrictedSuspendLambda;
import app.bitmap.ExtensionFunctionsKt;
import intrinsics.CoroutineSingletons;
import navigation.NavigationUtils;
import coroutine.context.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Closes the loading dialog and opens the edit screen, but only for feature 3.
 */
public final class NavigateToEditCoroutine extends RestrictedSuspendLambda implements Function2 {

    public final HomeFragment fragment;

    public NavigateToEditCoroutine(HomeFragment fragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new NavigateToEditCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateToEditCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeFragment fragment = this.fragment;
        if (fragment.getLoadingDialog().isShowing()) {
            fragment.getLoadingDialog().dismiss();
        }
        // For any other feature it only logs, leaving selectedFeature and the previews unchanged.
        if (fragment.selectedFeature == 3) {
            fragment.clearPreviewImages();
            fragment.selectedFeature = 0;
            NavigationUtils.navigateTo(fragment, new Integer(2131296346), 2131296632);
        } else {
            ExtensionFunctionsKt.logValue("navToEditBulkEnhance: Wrong navigation", "HomeFragment");
        }
        return Unit.INSTANCE;
    }
}
