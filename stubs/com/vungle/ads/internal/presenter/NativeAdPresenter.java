// Stand-in for the Vungle SDK's NativeAdPresenter: the dismiss lambda b of its dialog forgets the
// dialog it showed.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public final class NativeAdPresenter {
    private DialogInterface currentDialog;

    public static void b(NativeAdPresenter presenter, DialogInterface dialog) {
        presenter.currentDialog = null;
    }
}
