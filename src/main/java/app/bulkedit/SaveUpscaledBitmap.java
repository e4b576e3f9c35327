/*
 * Writes the upscaled bitmap of one bulk image to a file as JPEG at quality 70. It opens the
 * output stream, reads the image at $index from the bulk view model, compresses into the stream
 * and closes the stream through closeFinally. The result is Boolean true or false from compress,
 * or null when the image has no upscaled bitmap. Exceptions propagate to the caller, checked ones
 * included.
 */
package app.bulkedit;

import android.graphics.Bitmap;

import com.gardevex.aiphotoenhancer.models.BulkImage;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveUpscaledBitmap extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;
    public final int $index;
    public final FenneTraEditFragment $fragment;

    public SaveUpscaledBitmap(File file, FenneTraEditFragment fenneTraEditFragment, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$file = file;
        this.$fragment = fenneTraEditFragment;
        this.$index = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveUpscaledBitmap(this.$file, this.$fragment, this.$index, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveUpscaledBitmap) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            // FileOutputStream creates or truncates the file before the bitmap is checked, so a
            // null upscaled bitmap still leaves an empty file.
            FileOutputStream fileOutputStream = new FileOutputStream(this.$file);
            // This keeps the error thrown in the body so that closeFinally can add a close failure
            // to it as suppressed instead of replacing it.
            Throwable cause = null;
            Boolean result = null;
            try {
                // An index outside images throws here, and the finally block still closes the
                // stream.
                Bitmap upScaledBitmap = ((BulkImage) this.$fragment.getBulkViewModel().images.get(this.$index)).getUpScaledBitmap();
                if (upScaledBitmap != null) {
                    // The quality is 70 on compress's 0–100 scale.
                    result = Boolean.valueOf(upScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream));
                }
                return result;
            } catch (Throwable e) {
                cause = e;
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, cause);
            }
        } catch (Throwable thrown) {
            // rethrow always throws; the throw keyword only ends this branch without a return
            // value.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as FileNotFoundException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
