/*
 * Continuation that holds the state of PreviewFragment's suspending loadBitmap call while it is
 * paused, and re-enters that call when resumed.
 */
package ui.preview;

import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreviewLoadContinuation extends ContinuationImpl {
    public PreviewFragment currentFragment;
    public final PreviewFragment fragment;
    public boolean flag;
    public Object result;
    public int label;

    public PreviewLoadContinuation(PreviewFragment previewFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = previewFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so loadBitmap continues from
        // the state saved here.
        this.label |= Integer.MIN_VALUE;
        return PreviewFragment.Companion.loadBitmap(this.fragment, null, false, false, this);
    }
}
