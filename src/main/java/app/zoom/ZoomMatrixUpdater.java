/*
 * Animates a ZoomageView's image matrix from a start matrix toward start plus the given
 * translation and scale deltas, scaled by the animator's current value. Each frame rebuilds from
 * startMatrix, so offsets never accumulate across frames. One matrix and one nine-value buffer are
 * reused on every frame.
 */
package app.zoom;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.jsibbold.zoomage.ZoomageView;

public final class ZoomMatrixUpdater implements ValueAnimator.AnimatorUpdateListener {

	public final ZoomageView zoomView;
	public final Matrix startMatrix;
	public final float transXDelta;
	public final float transYDelta;
	public final float scaleXDelta;
	public final float scaleYDelta;
	public final Matrix workMatrix;
	public final float[] valuesBuffer;

	public ZoomMatrixUpdater(ZoomageView zoomView, Matrix startMatrix, float transXDelta, float transYDelta, float scaleXDelta, float scaleYDelta) {
		this.zoomView = zoomView;
		this.startMatrix = startMatrix;
		this.transXDelta = transXDelta;
		this.transYDelta = transYDelta;
		this.scaleXDelta = scaleXDelta;
		this.scaleYDelta = scaleYDelta;
		this.workMatrix = new Matrix(zoomView.getImageMatrix());
		this.valuesBuffer = new float[9];
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, or the cast throws. Example: a transXDelta of
		// 100 at value 0.5 puts translation x at the start value plus 50.
		float animatedValue = (float) animation.getAnimatedValue();
		Matrix matrix = workMatrix;
		matrix.set(startMatrix);
		matrix.getValues(valuesBuffer);
		float[] vals = valuesBuffer;
		// Matrix indices: 2/5 translation, 0/4 scale
		vals[2] += transXDelta * animatedValue;
		vals[5] += transYDelta * animatedValue;
		vals[0] += scaleXDelta * animatedValue;
		vals[4] += scaleYDelta * animatedValue;
		matrix.setValues(vals);
		zoomView.setImageMatrix(matrix);
	}
}
