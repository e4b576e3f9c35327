/*
 * Passes each URI of a list, in order, to the fragment's imageProcessingAndForwarding, then calls
 * navToEditBulkEnhance once after the last one. It uses the standard SuspendLambda and
 * Continuation types. invoke creates a copy bound to the continuation and runs invokeSuspend,
 * which never suspends.
 */
package app.home;

import android.net.Uri;

import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImportUrisCoroutineAlt extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List uris;
    public final HomeFragment fragment;

    public ImportUrisCoroutineAlt(List uris, HomeFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.uris = uris;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportUrisCoroutineAlt(this.uris, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImportUrisCoroutineAlt) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterator it = ((Iterable) this.uris).iterator();
        // Items are processed one after another on the calling dispatcher. An empty list goes
        // straight to navigation, and an exception from any item stops the loop and skips
        // navigation.
        while (it.hasNext()) {
            this.fragment.imageProcessingAndForwarding((Uri) it.next());
        }
        this.fragment.navToEditBulkEnhance();
        return Unit.INSTANCE;
    }
}
