// Stand-in for Tenjin's TenjinSDK: attribution; connect() writes to the log instead of reporting.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {
    private static TenjinSDK instance;
    private final String apiKey;
    private AppStoreType appStore = AppStoreType.unspecified;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * This stub ignores the context, which Tenjin's own SDK uses to reach the app and device.
     */
    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) instance = new TenjinSDK(apiKey);
        return instance;
    }

    public void setAppStore(AppStoreType appStore) {
        this.appStore = appStore;
    }

    public void connect() {
        Log.i("TenjinSDK", "connect (stand-in, store " + appStore + ")");
    }

    public enum AppStoreType {
        unspecified, googleplay, amazon, other
    }
}
