package app.syvefen;

import android.graphics.Bitmap;

import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen;
import continuation.Continuation2;
import coroutine.context.CoroutineScope;
import intrinsics.CoroutineSingletons;
import streams.StreamCloser;
import suspending.SuspendLambda;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Writes the preview view model's current bitmap to the file as JPEG at quality 70. The result is
 * the compress outcome.
 */
public final class SaveBitmapCoroutine extends SuspendLambda implements Function2 {
   public final File file;
   public final FragmentSyveFen fragment;

   public SaveBitmapCoroutine(File file, FragmentSyveFen fragment, Continuation2 continuation) {
      super(2, continuation);
      this.file = file;
      this.fragment = fragment;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 continuation) {
      return new SaveBitmapCoroutine(this.file, this.fragment, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SaveBitmapCoroutine)this.create((CoroutineScope)scope, (Continuation2)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         // Opening the stream creates or truncates the file. A failure here happens before the
         // inner try, so there is nothing to close.
         FileOutputStream stream = new FileOutputStream(this.file);
         FragmentSyveFen preview = this.fragment;

         Boolean compressed;
         try {
            Bitmap bitmap = preview.getPreviewViewModel().currentBm;
            // With no current bitmap, the result is null and the file is left empty. Otherwise it
            // is compress's true or false.
            compressed = bitmap != null ? Boolean.valueOf(bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)) : null;
         } catch (Throwable error) {
            try {
               throw error;
            } finally {
               // The stream is closed with the error attached, and the original error still
               // propagates.
               StreamCloser.closeFinally(stream, error);
            }
         }

         StreamCloser.closeFinally(stream, null);
         return compressed;
      } catch (Throwable undeclared) {
         // Any throwable, checked ones included, is rethrown unchanged rather than wrapped.
         throw rethrow(undeclared);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
