package app.syvefen;

import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation;
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen;
import continuation.Continuation2;
import coroutine.context.CoroutineScope;
import intrinsics.CoroutineSingletons;
import suspending.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that inserts one enhance creation into the fragment's store. It has no suspension
 * point, so it finishes in one step.
 */
public final class EnhanceSaveCoroutine extends SuspendLambda implements Function2 {
   public final EnhanceCreation creation;
   public final FragmentSyveFen fragment;

   public EnhanceSaveCoroutine(FragmentSyveFen fragment, EnhanceCreation creation, Continuation2 continuation) {
      super(2, continuation);
      this.fragment = fragment;
      this.creation = creation;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 continuation) {
      return new EnhanceSaveCoroutine(this.fragment, this.creation, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call builds a fresh instance bound to the given continuation, so one instance can be
      // launched repeatedly.
      return ((EnhanceSaveCoroutine)this.create((CoroutineScope)scope, (Continuation2)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed incoming result is thrown here, before anything is inserted.
      ResultKt.throwOnFailure(result);
      this.fragment.enhanceCreations.insert(this.creation);
      return Unit.INSTANCE;
   }
}
