/*
 * Drives one entry of a ZoomageView's image matrix straight to each animated value, leaving the
 * other eight entries as the view currently has them.
 */
package app.zoom;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.jsibbold.zoomage.ZoomageView;

public final class ZoomSingleValueUpdater implements ValueAnimator.AnimatorUpdateListener {

	public final ZoomageView zoomView;
	public final int valueIndex;
	public final float[] valuesBuffer;
	public final Matrix workMatrix;

	public ZoomSingleValueUpdater(ZoomageView zoomView, int valueIndex) {
		this.zoomView = zoomView;
		this.valueIndex = valueIndex;
		this.valuesBuffer = new float[9];
		this.workMatrix = new Matrix();
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		workMatrix.set(zoomView.getImageMatrix());
		workMatrix.getValues(valuesBuffer);
		// valueIndex must be between 0 and 8. Example: index 2 with value 60 sets translation x to
		// 60, as an absolute value rather than an offset.
		valuesBuffer[valueIndex] = (float) animation.getAnimatedValue();
		workMatrix.setValues(valuesBuffer);
		zoomView.setImageMatrix(workMatrix);
	}
}
