/*
 * A coroutine body for a filter thumbnail binding. It shows the fragment's current edited bitmap
 * with the no-enhance label. If the fragment's crop dialog is showing and the fragment still has a
 * context, it then launches ShowStatusMessagesCoroutine on the main dispatcher. create copies all
 * three captured references, so each continuation gets its own instance.
 */
package app.talnedor;

import android.content.Context;

import app.databinding.FilterItemBinding;

import com.gardevex.aiphotoenhancer.R;
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowProgressTask extends f9.j implements Function2<Object, Object, Object> {

    public final Context context;

    public final FilterItemBinding binding;

    public final TalneDorEditFragment fragment;

    public ShowProgressTask(FilterItemBinding binding, TalneDorEditFragment fragment, Context context, d9.c_2 continuation) {
        super(2, continuation);
        this.binding = binding;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final d9.c_2 create(Object value, d9.c_2 continuation) {
        TalneDorEditFragment fragment1 = fragment;
        Context context1 = context;
        return new ShowProgressTask(binding, fragment1, context1, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowProgressTask) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (d9.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        binding.filter.setImageBitmap(fragment.getEditState().getBitmap());
        // The label text comes from the context passed in. The launch below uses the fragment's
        // current context instead.
        binding.label.setText(context.getString(R.string.no_enhance));
        if (fragment.getCropDialog().isShowing()) {
            // getContext returns null once the fragment is detached. In that case the status
            // coroutine is not launched, so it never receives a null context.
            Context context = fragment.getContext();
            if (context != null) {
                kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = coroutine.context.U_2.a;
                coroutine.context.J_2.t(coroutine.context.J_2.b(kotlinx.coroutines.Dispatchers.getMain()), null, new ShowStatusMessagesCoroutine(fragment, context, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
