/*
 * Snaps a ZoomageView to a fixed final matrix when an animation ends; the other callbacks do
 * nothing.
 */
package app.zoom;

import android.animation.Animator;
import android.graphics.Matrix;

import com.jsibbold.zoomage.ZoomageView;

public final class ZoomEndMatrixListener implements Animator.AnimatorListener {

	public final ZoomageView zoomView;
	public final Matrix endMatrix;

	public ZoomEndMatrixListener(ZoomageView zoomView, Matrix endMatrix) {
		this.zoomView = zoomView;
		this.endMatrix = endMatrix;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	/**
	 * Android also calls onAnimationEnd after a cancel, so a cancelled animation still lands on
	 * endMatrix.
	 */
	@Override
	public final void onAnimationEnd(Animator animation) {
		zoomView.setImageMatrix(endMatrix);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}
}
