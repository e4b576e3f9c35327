// Stand-in for Smaato's internal CsmRemoteSource: the source that loads a client-side mediation ad.
package com.smaato.sdk.core.mvvm.model.csm;

import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import com.smaato.sdk.core.util.fi.Consumer;

public abstract class CsmRemoteSource {
    public abstract void loadAd(String adSpaceId, SomaAdRequest request, Consumer successCallback,
            Consumer errorCallback, CsmParameters parameters);
}
