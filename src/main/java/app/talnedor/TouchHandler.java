/*
 * One touch listener class that serves two kinds of target, chosen by mode. Mode 0 drives a
 * press-and-hold compare on a result fragment: a press swaps the compare and undo icons for the
 * flip icon and hides the preview toolbar, and a release restores them. Any other mode treats the
 * target as an A0_2 holder. It posts the holder's r 250 ms after a press inside z and removes it
 * on release.
 */
package app.talnedor;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment;

import m.A0_2;

public final class TouchHandler implements View.OnTouchListener {

    public final int mode;

    /**
     * Typed as Object because its class depends on mode. If the two do not match, the cast in
     * onTouch throws ClassCastException.
     */
    public final Object target;

    public TouchHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                EldeRoResultFragment eldeRoResultFragment = (EldeRoResultFragment) target;
                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    eldeRoResultFragment.getBinding().getValue().compareIcon.setVisibility(View.INVISIBLE);
                    eldeRoResultFragment.getBinding().getValue().undoIcon.setVisibility(View.INVISIBLE);
                    eldeRoResultFragment.getBinding().getValue().flipIcon.setVisibility(View.VISIBLE);
                    // The toolbar is only hidden, and later restored, when the view model reports
                    // it visible. A toolbar that was already hidden stays hidden after the
                    // release.
                    if (eldeRoResultFragment.getViewModel().getBottomLayoutVisible()) {
                        ConstraintLayout btmLayout = (ConstraintLayout) eldeRoResultFragment.getBinding().getValue().previewToolbar.getB();
                        btmLayout.setVisibility(View.INVISIBLE);
                    }
                } else if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
                    eldeRoResultFragment.getBinding().getValue().compareIcon.setVisibility(View.VISIBLE);
                    eldeRoResultFragment.getBinding().getValue().undoIcon.setVisibility(View.VISIBLE);
                    eldeRoResultFragment.getBinding().getValue().flipIcon.setVisibility(View.INVISIBLE);
                    if (eldeRoResultFragment.getViewModel().getBottomLayoutVisible()) {
                        ConstraintLayout btmLayout = (ConstraintLayout) eldeRoResultFragment.getBinding().getValue().previewToolbar.getB();
                        btmLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Returning true consumes the event, so the view's own onTouchEvent does not run
                // during the compare gesture.
                return true;
            default:
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                A0_2 holder = (A0_2) target;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // The touch coordinates are relative to the view. The bounds test accepts
                        // x in [0, width) and y in [0, height). For example, with a width of 200,
                        // x = 199 posts r but x = 200 does not.
                        if (holder.z != null &&
                                holder.z.isShowing() &&
                                x >= 0 && x < holder.z.getWidth() &&
                                y >= 0 && y < holder.z.getHeight()) {
                            holder.v.postDelayed(holder.r, 250);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Removing r on release means a press released within 250 ms never runs
                        // it; only a longer hold does.
                        holder.v.removeCallbacks(holder.r);
                        break;
                }
                // Returning false lets the view's own touch handling see the event as well.
                return false;
        }

    }

}
