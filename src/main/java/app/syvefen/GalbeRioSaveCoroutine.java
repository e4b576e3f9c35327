/*
 * Passes one GalbeRioCreation to the fragment by calling setValue on getGalbeRioCreations(),
 * finishing with Unit and never suspending. Fragment and creation are captured once. create hands
 * the same pair to every new instance, and invoke starts that instance with Unit.
 */
package app.syvefen;

import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation;
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GalbeRioSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final GalbeRioCreation creation;
   public final FragmentSyveFen fragment;

   public GalbeRioSaveCoroutine(FragmentSyveFen fragment, GalbeRioCreation creation, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
      this.creation = creation;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The value argument is ignored, so a new instance differs from this one only in its
      // continuation.
      return new GalbeRioSaveCoroutine(this.fragment, this.creation, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((GalbeRioSaveCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the coroutine was resumed with a failure, that failure is thrown here and the creation
      // is never published.
      ResultKt.throwOnFailure(result);
      this.fragment.getGalbeRioCreations().setValue(this.creation);
      return Unit.INSTANCE;
   }
}
