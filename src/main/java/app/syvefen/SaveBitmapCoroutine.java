/*
 * Writes the preview view model's current bitmap to the given file as JPEG at quality 70 and
 * returns the compress result. The stream is opened before the bitmap is read, so the file is
 * created or truncated even when there is no bitmap; in that case the result is null rather than a
 * Boolean. The stream is closed with CloseableKt.closeFinally on both the normal and the failure
 * path.
 */
package app.syvefen;

import android.graphics.Bitmap;

import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.io.CloseableKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final File file;
   public final FragmentSyveFen fragment;

   public SaveBitmapCoroutine(File file, FragmentSyveFen fragment, Continuation continuation) {
      super(2, continuation);
      this.file = file;
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SaveBitmapCoroutine(this.file, this.fragment, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SaveBitmapCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         FileOutputStream stream = new FileOutputStream(this.file);
         FragmentSyveFen preview = this.fragment;

         Boolean compressed;
         try {
            Bitmap bitmap = preview.getPreviewViewModel().getBitmap();
            // A null bitmap yields null instead of false, so the result has three cases: true,
            // false or null.
            compressed = bitmap != null ? Boolean.valueOf(bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)) : null;
         } catch (Throwable error) {
            // Rethrowing inside try/finally closes the stream before the original throwable
            // leaves. A failure during close is attached to that throwable rather than replacing
            // it.
            try {
               throw error;
            } finally {
               CloseableKt.closeFinally(stream, error);
            }
         }

         // Normal-path close with no cause, so a failure while closing propagates on its own.
         CloseableKt.closeFinally(stream, null);
         return compressed;
      } catch (Throwable undeclared) {
         // Checked exceptions, such as FileNotFoundException from opening the file, leave through
         // rethrow because invokeSuspend cannot declare them.
         throw rethrow(undeclared);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
