package app.syvefen;

import android.app.Dialog;
import android.util.Log;

import app.bitmap.ExtensionFunctionsKt;
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen;
import continuation.Continuation2;
import coroutine.context.CoroutineScope;
import intrinsics.CoroutineSingletons;
import suspending.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Saves the image if storage permission is held. Otherwise it dismisses any showing dialog, sets
 * the static save flag and shows the permission request.
 */
public final class RequestPermissionCoroutine extends SuspendLambda implements Function2 {
   public final FragmentSyveFen fragment;

   public RequestPermissionCoroutine(FragmentSyveFen fragment, Continuation2 continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 continuation) {
      return new RequestPermissionCoroutine(this.fragment, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((RequestPermissionCoroutine)this.create((CoroutineScope)scope, (Continuation2)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      FragmentSyveFen preview = this.fragment;
      Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);

      try {
         if (preview.hasStoragePermission(false)) {
            preview.saveImage();
         } else {
            Dialog dialog = preview.dialog;
            if (dialog != null && dialog.isShowing()) {
               Dialog shownDialog = preview.dialog;
               if (shownDialog != null) {
                  shownDialog.dismiss();
               }
            }

            Log.d("FragmentSyveFen", "selectFromGallery: doesn't have read write permission");
            // The flag is set before the request is shown. Being static, it is shared by every
            // FragmentSyveFen instance.
            FragmentSyveFen.shouldSaveBitmap = true;
            FragmentSyveFen.showPermissionRequest(preview);
         }
      } catch (Exception e) {
         ExtensionFunctionsKt.logValue("exception " + e, "FragmentSyveFen");
      }

      return Unit.INSTANCE;
   }
}
