// Stand-in for Smaato SDK internals (not served): the ad repository; its lambda i(repository, onSuccess, request, onError) has no ad
// server offline and loads nothing.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkRepository {
    public static void i(SmaatoSdkRepository repository, Consumer<?> onSuccess, SomaAdRequest request, Consumer<?> onError) {}
}
