/*
 * Continuation that holds the state of the fragment's suspending loadResultBitmap call while it is
 * paused, and re-enters that call when resumed.
 */
package ui.preview;

import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ColorizeLoadContinuation extends ContinuationImpl {
    public ColorizeResultFragment currentFragment;
    public final ColorizeResultFragment fragment;
    public boolean flag;
    public Object result;
    public int label;

    public ColorizeLoadContinuation(ColorizeResultFragment colorizeResultFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = colorizeResultFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so loadResultBitmap continues
        // with this object's saved state.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.loadResultBitmap(null, false, false, this);
    }
}
