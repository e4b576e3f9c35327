/*
 * Gesture callbacks for a ZoomageView that set its B and C fields and consume only the down event.
 */
package app.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.jsibbold.zoomage.ZoomageView;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

	public final ZoomageView zoomView;

	public ZoomGestureListener(ZoomageView view) {
		zoomView = view;
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
		boolean result = false;
		// Action 1 is MotionEvent.ACTION_UP, so B is set only when the double tap's second touch
		// lifts. C is cleared for every double-tap event.
		if (motionEvent.getAction() == 1) {
			zoomView.B = true;
		}
		zoomView.C = result;
		return result;
	}

	/**
	 * Returning true here lets the detector go on to report taps for this gesture.
	 */
	@Override
	public final boolean onDown(MotionEvent motionEvent) {
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
		boolean result = false;
		zoomView.C = result;
		return result;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent motionEvent) {
		zoomView.C = true;
		return false;
	}
}
