/*
 * Reloads one image into the edit view model at a given position. It downscales the source URI,
 * decodes the result through the fragment's content resolver and passes the bitmap with the index
 * to replaceBitmap. Any exception is logged under the fragment's TAG, and the coroutine then
 * completes with Unit, so the caller sees no error.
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

public final class LoadBitmapAtIndex extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final int $index;
    public final Uri $uri;
    public final FenneTraEditFragment $fragment;

    /**
     * The parameter order (uri, context, fragment, index) differs from the field order, and create
     * repeats that parameter order.
     */
    public LoadBitmapAtIndex(Uri uri, Context context, FenneTraEditFragment fenneTraEditFragment, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$uri = uri;
        this.$context = context;
        this.$fragment = fenneTraEditFragment;
        this.$index = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadBitmapAtIndex(this.$uri, this.$context, this.$fragment, this.$index, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadBitmapAtIndex) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            Uri uri = this.$uri;
            Context context = this.$context;
            FenneTraEditFragment fenneTraEditFragment = this.$fragment;
            int i = this.$index;
            // Downscaling uses the captured $context, while the decode below uses the fragment's
            // current context.
            Uri compressedUriFromUri = ExtensionFunctionsKt.downscaleImageUri(context, uri);
            // When downscaling yields null, the original URI is used, so the full-size image is
            // decoded instead.
            if (compressedUriFromUri == null) {
                compressedUriFromUri = uri;
            }
            FenneTraViewModel2 editViewModel = fenneTraEditFragment.getEditViewModel();
            Context context2 = fenneTraEditFragment.getContext();
            // A detached fragment gives a null context and so a null resolver; any exception from
            // the decode lands in the catch.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context2 != null ? context2.getContentResolver() : null, compressedUriFromUri);
            // The index is passed through unchecked.
            editViewModel.replaceBitmap(bitmap, i);
            return Unit.INSTANCE;
        } catch (Exception e) {
            // The exception itself is logged as the value.
            ExtensionFunctionsKt.logValue(e, this.$fragment.TAG);
            return Unit.INSTANCE;
        }
    }
}
