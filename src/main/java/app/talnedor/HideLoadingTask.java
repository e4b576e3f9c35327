/*
 * A single-step coroutine body that sets the result screen's title to the result string and hides
 * the content layout. create copies the captured binding and context into a fresh instance for
 * each continuation. invoke runs that copy at once with Unit, so the work finishes without
 * suspending.
 */
package app.talnedor;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.PhotoResultBinding;

import com.gardevex.aiphotoenhancer.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HideLoadingTask extends f9.j implements Function2<Object, Object, Object> {

    public final PhotoResultBinding binding;

    public final Context context;

    public HideLoadingTask(PhotoResultBinding binding, Context context, d9.c_2 continuation) {
        super(2, continuation);
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final d9.c_2 create(Object value, d9.c_2 continuation) {
        return new HideLoadingTask(binding, context, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HideLoadingTask) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (d9.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure, so the view changes below only happen
        // on success.
        ResultKt.throwOnFailure(result);
        binding.title.setText(context.getString(R.string.result));
        ConstraintLayout originalBtmLayout = (ConstraintLayout) binding.content.getRoot();
        // GONE rather than INVISIBLE, so the hidden content also stops taking up layout space.
        originalBtmLayout.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

}
