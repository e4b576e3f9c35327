// Stand-in for Smaato's internal SmaatoSdkViewDelegate: the callback its lambda was merged into; it does
// nothing here.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

import com.smaato.sdk.core.ui.AdContentView;

public final class SmaatoSdkViewDelegate {
    public static void a(SmaatoSdkViewDelegate delegate, AdContentView contentView, Boolean value) {
    }

    /** A view's click body (shrunk name). */
    public static void b(SmaatoSdkViewDelegate delegate, View view) {
    }
}
