// Stand-in for IronSource's ImpressionDataListener: told of each impression's data.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
