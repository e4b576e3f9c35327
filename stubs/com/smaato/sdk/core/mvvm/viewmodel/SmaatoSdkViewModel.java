// Stand-in for Smaato's internal SmaatoSdkViewModel: the callbacks its lambdas were merged into; they do
// nothing here.
package com.smaato.sdk.core.mvvm.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;

public final class SmaatoSdkViewModel {
    public static void e(SmaatoSdkViewModel viewModel, Consumer consumer, Boolean value) {
    }

    public static void b(SmaatoSdkViewModel viewModel, String value) {
    }
}
