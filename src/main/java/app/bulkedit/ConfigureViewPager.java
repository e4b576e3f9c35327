/*
 * Configures the edit fragment's ViewPager2 from a coroutine body that has no suspension point, so
 * one call of invokeSuspend runs it to the end. It turns off padding and child clipping, keeps
 * three pages offscreen, turns off state saving and overscroll, then installs a composite
 * transformer made of a zero margin and ScalePageTransformer. Any exception along the way ends the
 * setup early and still returns Unit.
 */
package app.bulkedit;

import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigureViewPager extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final FenneTraEditFragment $fragment;

    public ConfigureViewPager(FenneTraEditFragment fenneTraEditFragment, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches Function2: a scope object and a continuation.
        super(2, continuation);
        this.$fragment = fenneTraEditFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Builds a fresh instance bound to the new continuation; the scope argument is not stored.
        return new ConfigureViewPager(this.$fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Unit is passed as the resume value, so throwOnFailure below lets it through.
        return ((ConfigureViewPager) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FenneTraEditFragment fenneTraEditFragment = this.$fragment;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // With padding and child clipping off, neighbouring pages can draw outside the pager's
            // padding, so the scaled side pages stay visible.
            fenneTraEditFragment.getBinding().viewPager.setClipToPadding(false);
            fenneTraEditFragment.getBinding().viewPager.setClipChildren(false);
            fenneTraEditFragment.getBinding().viewPager.setOffscreenPageLimit(3);
            fenneTraEditFragment.getBinding().viewPager.setSaveEnabled(false);
            // Child 0 of a ViewPager2 is its inner RecyclerView, and mode 2 is
            // View.OVER_SCROLL_NEVER.
            fenneTraEditFragment.getBinding().viewPager.getChildAt(0).setOverScrollMode(2);
            androidx.viewpager2.widget.CompositePageTransformer compositePageTransformer = new androidx.viewpager2.widget.CompositePageTransformer();
            compositePageTransformer.addTransformer(new androidx.viewpager2.widget.MarginPageTransformer(0));
            compositePageTransformer.addTransformer(new ScalePageTransformer());
            fenneTraEditFragment.getBinding().viewPager.setPageTransformer(compositePageTransformer);
            return Unit.INSTANCE;
        } catch (Exception unused) {
            // Pager setup failures are ignored
            return Unit.INSTANCE;
        }
    }
}
