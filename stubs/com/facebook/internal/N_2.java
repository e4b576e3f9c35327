// Stand-in for a shrunk Facebook SDK internal (com.facebook.internal): the dialog-like object whose
// cancel button runs cancel(); the SDK is not here, so it only records the cancel.
package com.facebook.internal;

public class N_2 {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
