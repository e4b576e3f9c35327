// Stand-in for IronSource (LevelPlay) SDK internals merged by the shrinker under this name (not a public API): the impression-data dispatcher; b(dispatcher, listener, data) hands the data to the listener.
package com.ironsource;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public class d5_2 {
    public static void b(d5_2 dispatcher, ImpressionDataListener listener, ImpressionData data) {
        if (listener != null) listener.onImpressionSuccess(data);
    }
}
