/*
 * Coroutine body that reads an item's selection status from the app database and acts on it.
 * Status 1 starts preview processing on the fragment. Status 2, any other value, or a missing
 * database or DAO only writes a debug log. It finishes in one step without suspending.
 */
package ui.preview;

import android.content.Context;
import android.util.Log;

import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB;
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment;

import app.data2.EnhanceCreationStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TrialStatusCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    /**
     * Database key of the item whose status is looked up.
     */
    public final long itemId;
    public final PreviewFragment fragment;

    public TrialStatusCheck(Context context, long j, PreviewFragment previewFragment, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.itemId = j;
        this.fragment = previewFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance that carries the same context, item id and fragment.
        return new TrialStatusCheck(this.context, this.itemId, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrialStatusCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, its exception is rethrown here before any
        // database access.
        ResultKt.throwOnFailure(obj);
        AIEnhancerDB aIEnhancerDB = AIEnhancerDB.Companion.getDatabase(this.context);
        // Stays null when the database or its DAO is unavailable, which leads to the final log
        // branch.
        Integer num = null;
        EnhanceCreationStore creationStore;
        if (aIEnhancerDB != null && (creationStore = aIEnhancerDB.enhanceCreationDao()) != null) {
            // isSelected returns an int status code; only 1 and 2 are handled separately below.
            int isSelected = creationStore.isSelected(this.itemId);
            Integer valueOf = new Integer(isSelected);
            num = valueOf;
        }
        // Status 1 calls processPreview with true. For example, an item stored with status 1
        // starts processing, while status 0 falls through to the last branch.
        if (num != null && num.intValue() == 1) {
            PreviewFragment.Companion.processPreview(this.fragment, true);
        } else if (num != null && num.intValue() == 2) {
            Log.d("PreviewFragment", "initClicks: Already 3x");
        } else {
            Log.d("PreviewFragment", "initClicks: why 0!!");
        }
        return Unit.INSTANCE;
    }
}
