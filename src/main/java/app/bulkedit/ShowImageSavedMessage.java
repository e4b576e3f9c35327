/*
 * Reports that one image was saved. It shows the localized image-saved toast, logs an
 * "image_saved" analytics event when the host activity is MainActivity, marks the thumbnail at
 * $index with status 5, and dismisses the progress dialog only while the bulk view model's
 * allProcessed is false. It changes adapter state only, not the BulkImage, and never suspends.
 */
package app.bulkedit;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.aiphotoenhancer.R;
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowImageSavedMessage extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity $activity;
    public final Context $context;
    public final int $index;
    public final FenneTraEditFragment $fragment;

    /**
     * The index comes first as a parameter but is assigned last; create passes the arguments in
     * this same order.
     */
    public ShowImageSavedMessage(int i, Context context, FragmentActivity fragmentActivity, FenneTraEditFragment fenneTraEditFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$activity = fragmentActivity;
        this.$fragment = fenneTraEditFragment;
        this.$index = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowImageSavedMessage(this.$index, this.$context, this.$activity, this.$fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowImageSavedMessage) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The string is read from the captured $context, not from the fragment.
        String string = this.$context.getString(R.string.image_saved);
        FenneTraEditFragment fenneTraEditFragment = this.$fragment;
        if (string != null) {
            fenneTraEditFragment.showToast(string);
        }
        FragmentActivity fragmentActivity = this.$activity;
        // Any other activity type, or null, skips the analytics event.
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).logAnalyticsEvent("image_saved", true);
        }
        // Status 5 is set on the thumbnail only; the BulkImage entry keeps its previous status.
        fenneTraEditFragment.getThumbnailAdapter().setItemStatus(this.$index, 5);
        // Once allProcessed is true, this step leaves the dialog open.
        if (!fenneTraEditFragment.getBulkViewModel().allProcessed) {
            fenneTraEditFragment.dismissProgressDialog();
        }
        return Unit.INSTANCE;
    }
}
