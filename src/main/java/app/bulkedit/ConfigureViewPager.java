package app.bulkedit;

import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Configures the fragment's view pager once: clipping, page retention, overscroll and page
 * transformers.
 */
public final class ConfigureViewPager extends f9.j implements Function2 {
    public final FenneTraEditFragment $fragment;

    public ConfigureViewPager(FenneTraEditFragment fenneTraEditFragment, d9.c_2 continuation) {
        super(2, continuation);
        this.$fragment = fenneTraEditFragment;
    }

    @Override
    public final d9.c_2 create(Object obj, d9.c_2 continuation) {
        return new ConfigureViewPager(this.$fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ConfigureViewPager) create(coroutineScope, (d9.c_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FenneTraEditFragment fenneTraEditFragment = this.$fragment;
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        ResultKt.a(obj);
        try {
            // With both clips off, pages can draw outside the pager's padding and bounds.
            fenneTraEditFragment.getBinding().viewPager.setClipToPadding(false);
            fenneTraEditFragment.getBinding().viewPager.setClipChildren(false);
            // Keeps three pages on each side of the current one attached.
            fenneTraEditFragment.getBinding().viewPager.setOffscreenPageLimit(3);
            // The pager's view state is neither saved nor restored.
            fenneTraEditFragment.getBinding().viewPager.setSaveEnabled(false);
            // 2 is View.OVER_SCROLL_NEVER, set on the pager's first child view.
            fenneTraEditFragment.getBinding().viewPager.getChildAt(0).setOverScrollMode(2);
            // Both transformers go into one composite that is set on the pager.
            R0.b_2 compositePageTransformer = new R0.b_2();
            ArrayList transformers = compositePageTransformer.a;
            transformers.add(new R0.c_2());
            transformers.add(new ScalePageTransformer());
            fenneTraEditFragment.getBinding().viewPager.setPageTransformer(compositePageTransformer);
            return Unit.a;
        } catch (Exception unused) {
            // Pager setup failures are ignored
            return Unit.a;
        }
    }
}
