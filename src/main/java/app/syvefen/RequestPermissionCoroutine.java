/*
 * Either saves the fragment's image right away or, when storage permission is missing, first
 * dismisses any dialog that is showing. In that case it then sets the static save-bitmap flag and
 * shows the permission request. An Exception raised on either path is logged under the
 * FragmentSyveFen tag and swallowed rather than failing the coroutine.
 */
package app.syvefen;

import android.app.Dialog;
import android.util.Log;

import app.bitmap.ExtensionFunctionsKt;
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RequestPermissionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FragmentSyveFen fragment;

   public RequestPermissionCoroutine(FragmentSyveFen fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new RequestPermissionCoroutine(this.fragment, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((RequestPermissionCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      FragmentSyveFen preview = this.fragment;
      Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      // This check sits outside the try, so a failed resume result still propagates instead of
      // being logged.
      ResultKt.throwOnFailure(result);

      try {
         // Only a true result from hasStoragePermissions(false) saves directly. Every other
         // outcome goes through the permission request.
         if (preview.hasStoragePermissions(false)) {
            preview.saveImage();
         } else {
            Dialog dialog = preview.getDialog();
            // The dialog is read again before dismissing. A null dialog, or one not showing, is
            // left alone.
            if (dialog != null && dialog.isShowing()) {
               Dialog shownDialog = preview.getDialog();
               if (shownDialog != null) {
                  shownDialog.dismiss();
               }
            }

            Log.d("FragmentSyveFen", "selectFromGallery: doesn't have read write permission");
            // The flag is set before the request is shown. Being static, it is shared by every
            // FragmentSyveFen instance.
            FragmentSyveFen.Companion.setShouldSaveBitmap(true);
            FragmentSyveFen.Companion.showPermissionRequest(preview);
         }
      } catch (Exception e) {
         ExtensionFunctionsKt.logValue("exception " + e, "FragmentSyveFen");
      }

      return Unit.INSTANCE;
   }
}
