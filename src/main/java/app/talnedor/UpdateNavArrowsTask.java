/*
 * A coroutine body that sets the icons and clickability of the edit screen's previous and next
 * arrows from the image view model's history list and current index. It does nothing when the
 * fragment has no context. It handles four cases: an empty history, index 0, the last index, and
 * any index in between. Index 0 is further split by whether the history holds exactly one entry.
 * Drawables are resolved from the context's resources each time.
 */
package app.talnedor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.databinding.TalneDorEditBinding;

import com.gardevex.aiphotoenhancer.R;
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class UpdateNavArrowsTask extends f9.j implements Function2<Object, Object, Object> {

    public final TalneDorEditFragment fragment;

    public UpdateNavArrowsTask(TalneDorEditFragment fragment, d9.c_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final d9.c_2 create(Object value, d9.c_2 continuation) {
        return new UpdateNavArrowsTask(fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateNavArrowsTask) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (d9.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A null context means the fragment is detached and resources cannot be loaded, so the
        // arrows are left as they are.
        Context context = fragment.getContext();
        if (context != null) {
            TalneDorEditBinding binding = fragment.getBinding();
            if (!fragment.getImageViewModel().getHistory().isEmpty()) {
                // Index 0 is tested before the last index. A one-entry history, where both are 0,
                // is therefore handled here rather than in the last-index branch.
                if (fragment.getImageViewModel().getIndex() == 0) {
                    if (fragment.getImageViewModel().getHistory().size() == 1) {
                        // With exactly one entry, previous shows the grid icon and is not
                        // clickable.
                        ImageView prevArrow = binding.prevArrow;
                        Resources prevArrowResources = context.getResources();
                        ThreadLocal threadLocal = I.p_2.a;
                        prevArrow.setImageDrawable(I.j.a(prevArrowResources, R.drawable.ic_grid, null));
                        binding.prevArrow.setClickable(false);
                    } else {
                        // With two or more entries at index 0 (for example, size 3), previous
                        // shows ic_left and is clickable.
                        ImageView prevArrow = binding.prevArrow;
                        Resources prevArrowResources = context.getResources();
                        ThreadLocal threadLocal = I.p_2.a;
                        prevArrow.setImageDrawable(I.j.a(prevArrowResources, R.drawable.ic_left, null));
                        binding.prevArrow.setClickable(true);
                    }
                    // This applies to both index-0 cases: next shows the light icon and is not
                    // clickable.
                    binding.nextArrow.setImageDrawable(I.j.a(context.getResources(), R.drawable.ic_right_side_light, null));
                    binding.nextArrow.setClickable(false);
                } else if (fragment.getImageViewModel().getIndex() == CollectionsKt.getLastIndex(fragment.getImageViewModel().getHistory())) {
                    ImageView prevArrow = binding.prevArrow;
                    Resources prevArrowResources = context.getResources();
                    ThreadLocal threadLocal = I.p_2.a;
                    prevArrow.setImageDrawable(I.j.a(prevArrowResources, R.drawable.ic_grid, null));
                    binding.prevArrow.setClickable(false);
                    Drawable nextArrowDisabledDrawable = I.j.a(context.getResources(), R.drawable.ic_right_side_disabled, null);
                    ImageView nextArrow = binding.nextArrow;
                    nextArrow.setImageDrawable(nextArrowDisabledDrawable);
                    nextArrow.setClickable(true);
                } else {
                    // Covers any index strictly between 0 and the last, for example index 2 of 5.
                    // Previous shows ic_left, next shows the disabled icon, and both are made
                    // clickable.
                    ImageView nextArrow = binding.nextArrow;
                    Resources nextArrowResources = context.getResources();
                    ThreadLocal threadLocal = I.p_2.a;
                    nextArrow.setImageDrawable(I.j.a(nextArrowResources, R.drawable.ic_right_side_disabled, null));
                    Drawable grid = I.j.a(context.getResources(), R.drawable.ic_left, null);
                    ImageView prevArrow = binding.prevArrow;
                    prevArrow.setImageDrawable(grid);
                    binding.nextArrow.setClickable(true);
                    prevArrow.setClickable(true);
                }
            } else {
                // An empty history gets the same drawables and clickability as the one-entry,
                // index-0 case: grid on previous, light icon on next, neither clickable.
                ImageView nextArrow = binding.nextArrow;
                Resources nextArrowResources = context.getResources();
                ThreadLocal threadLocal = I.p_2.a;
                nextArrow.setImageDrawable(I.j.a(nextArrowResources, R.drawable.ic_right_side_light, null));
                Drawable prevArrowDrawable = I.j.a(context.getResources(), R.drawable.ic_grid, null);
                ImageView prevArrow = binding.prevArrow;
                prevArrow.setImageDrawable(prevArrowDrawable);
                binding.nextArrow.setClickable(false);
                prevArrow.setClickable(false);
            }
        }
        return Unit.INSTANCE;
    }
}
