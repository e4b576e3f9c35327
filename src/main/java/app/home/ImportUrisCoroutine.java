/*
 * Imports a list of image URIs into the bulk flow. Each URI is handed, in list order, to
 * HomeFragment.addBitmapToBulk, and navigateToBulkEdit is called only after the loop finishes. The
 * class is built on RestrictedSuspendLambda with Continuation2, and create copies the list
 * reference and the fragment into a new instance for each run.
 */
package app.home;

import android.net.Uri;

import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment;
import continuation.Continuation2;
import app.coroutines.internal.RestrictedSuspendLambda;
import intrinsics.CoroutineSingletons;
import coroutine.context.CoroutineScope;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImportUrisCoroutine extends RestrictedSuspendLambda implements Function2 {

    public final List uris;
    public final HomeFragment fragment;

    public ImportUrisCoroutine(List uris, HomeFragment fragment, Continuation2 continuation) {
        super(2, continuation);
        this.uris = uris;
        this.fragment = fragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ImportUrisCoroutine(this.uris, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImportUrisCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterator it = ((Iterable) this.uris).iterator();
        // An empty list still reaches navigateToBulkEdit with nothing added. An element that is
        // not a Uri throws ClassCastException before navigation happens.
        while (it.hasNext()) {
            HomeFragment.addBitmapToBulk(this.fragment, (Uri) it.next());
        }
        HomeFragment.navigateToBulkEdit(this.fragment);
        return Unit.INSTANCE;
    }
}
