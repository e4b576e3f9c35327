package app.bulkedit;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.aiphotoenhancer.R;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reports a saved image: shows a toast, logs an analytics event and marks the thumbnail with
 * status 5.
 */
public final class ShowImageSavedMessage extends f9.j implements Function2 {
    public final FragmentActivity $activity;
    public final Context $context;
    public final int $index;
    public final FenneTraEditFragment $fragment;

    public ShowImageSavedMessage(int i, Context context, FragmentActivity fragmentActivity, FenneTraEditFragment fenneTraEditFragment, d9.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$activity = fragmentActivity;
        this.$fragment = fenneTraEditFragment;
        this.$index = i;
    }

    @Override
    public final d9.c_2 create(Object obj, d9.c_2 continuation) {
        return new ShowImageSavedMessage(this.$index, this.$context, this.$activity, this.$fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowImageSavedMessage) create(coroutineScope, (d9.c_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        ResultKt.a(obj);
        String string = this.$context.getString(R.string.image_saved);
        FenneTraEditFragment fenneTraEditFragment = this.$fragment;
        if (string != null) {
            fenneTraEditFragment.showToast(string);
        }
        FragmentActivity fragmentActivity = this.$activity;
        // The event is logged only when the host activity is a MainActivity; any other host skips
        // it.
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).logAnalyticsEvent("image_saved", true);
        }
        // Only the thumbnail adapter gets status 5; the image's stored status in the view model is
        // left as it is.
        fenneTraEditFragment.getThumbnailAdapter().setItemStatus(this.$index, 5);
        // The dialog is dismissed only while allProcessed is false; when it is true it stays up
        // here.
        if (!fenneTraEditFragment.getBulkViewModel().allProcessed) {
            fenneTraEditFragment.dismissProgressDialog();
        }
        return Unit.a;
    }
}
