/*
 * Appends a newly picked image to the edit view model. It downscales the URI, decodes it, adds the
 * bitmap to the end of the bitmaps list, points currentIndex at it and asks the fragment to
 * observe the view model again. The body returns Unit on success and also on a caught exception,
 * but returns null when the fragment has no context.
 */
package app.bulkedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.bitmap.ExtensionFunctionsKt;
import app.fennetra.FenneTraViewModel2;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadBitmapFromUri extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final FenneTraEditFragment $fragment;
    public final Uri $uri;

    public LoadBitmapFromUri(FenneTraEditFragment fenneTraEditFragment, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fragment = fenneTraEditFragment;
        this.$uri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadBitmapFromUri(this.$fragment, this.$uri, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadBitmapFromUri) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FenneTraEditFragment fenneTraEditFragment = this.$fragment;
        Uri uri = this.$uri;
        try {
            Context context = fenneTraEditFragment.getContext();
            // Stays null when the fragment has no context
            Unit unit = null;
            // Without a context, nothing is downscaled or added.
            if (context != null) {
                Uri compressedUriFromUri = ExtensionFunctionsKt.downscaleImageUri(context, uri);
                // A null result from downscaling falls back to the original URI.
                if (compressedUriFromUri == null) {
                    compressedUriFromUri = uri;
                }
                FenneTraViewModel2 editViewModel = fenneTraEditFragment.getEditViewModel();
                // The context is read a second time to get the resolver; a null context yields a
                // null resolver.
                Context context2 = fenneTraEditFragment.getContext();
                Bitmap bitmap2 = MediaStore.Images.Media.getBitmap(context2 != null ? context2.getContentResolver() : null, compressedUriFromUri);
                // The bitmap is appended first and currentIndex is set after: with two bitmaps
                // already present, the new one lands at index 2, and size() - 1 gives 2.
                editViewModel.bitmaps.add(bitmap2);
                editViewModel.currentIndex = editViewModel.bitmaps.size() - 1;
                // This runs after the list and the index are updated, so the fragment observes the
                // new state.
                fenneTraEditFragment.observeViewModel();
                unit = Unit.INSTANCE;
            }
            return unit;
        } catch (Exception e) {
            // A failure is logged and reported as Unit, the same result as success.
            ExtensionFunctionsKt.logValue(e, fenneTraEditFragment.TAG);
            Unit unit2 = Unit.INSTANCE;
            return unit2;
        }
    }
}
