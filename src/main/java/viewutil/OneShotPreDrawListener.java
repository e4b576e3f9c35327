/*
 * Pre-draw listener that removes itself from the view's current tree observer on the first
 * pre-draw, runs the action, and lets drawing continue by returning true.
 */
package viewutil;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final Runnable action;
   public final View view;

   public OneShotPreDrawListener(View view, Runnable action) {
      this.view = view;
      this.action = action;
   }

   @Override
   public final boolean onPreDraw() {
      this.view.getViewTreeObserver().removeOnPreDrawListener(this);
      this.action.run();
      return true;
   }
}
