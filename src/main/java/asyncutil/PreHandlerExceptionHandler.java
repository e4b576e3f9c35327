/*
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key. It finds a static
 * Thread method by reflection, caches the lookup result in a volatile field and calls it to obtain
 * a handler. The exception is forwarded to that handler only if the returned value is an
 * UncaughtExceptionHandler. On any other SDK level, or when the lookup or the handler is missing,
 * the exception is ignored here.
 */
package asyncutil;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.CoroutineExceptionHandler;

// On API 26 and 27, passes uncaught coroutine exceptions to the thread's uncaught exception pre-handler.
public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   // Cached reflective lookup; still "this" until the lookup has run.
   @Nullable
   private volatile Object _preHandler = this;

   public PreHandlerExceptionHandler() {
      super(CoroutineExceptionHandler.Key);
   }

   @Override
   public void handleException(CoroutineContext context, Throwable exception) {
      int sdkInt = Build.VERSION.SDK_INT;
      if (26 <= sdkInt && sdkInt < 28) {
         Object cached = this._preHandler;
         Method preHandlerGetter;
         // Any cached value other than this means the lookup already ran. That includes a cached
         // null, so a failed lookup is never retried.
         if (cached != this) {
            preHandlerGetter = (Method)cached;
         } else {
            Method method;
            try {
               method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
               // The method is kept only if it is public and static, because it is later invoked
               // with a null receiver.
               if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                  method = null;
               }
            } catch (Throwable e) {
               method = null;
            }

            // Concurrent first calls may each do the lookup before either stores it; the volatile
            // write makes the stored result visible to other threads.
            this._preHandler = method;
            preHandlerGetter = method;
         }

         Object preHandler;
         if (preHandlerGetter != null) {
            // Reflection failures while invoking are wrapped in RuntimeException and thrown out of
            // handleException.
            try { preHandler = preHandlerGetter.invoke((Object)null); } catch (IllegalAccessException | InvocationTargetException e) { throw new RuntimeException(e); }
         } else {
            preHandler = null;
         }

         // A null return, or any value that is not an UncaughtExceptionHandler, skips forwarding.
         Thread.UncaughtExceptionHandler handler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler)preHandler : null;
         if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
            return;
         }
      }

   }
}
