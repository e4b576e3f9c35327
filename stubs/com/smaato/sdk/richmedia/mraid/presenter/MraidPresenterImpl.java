// Stand-in for Smaato's internal MraidPresenterImpl: its orientation manager (which applies nothing here)
// and the MRAID properties the ad set.
package com.smaato.sdk.richmedia.mraid.presenter;

import android.content.Context;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExpandProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;

public final class MraidPresenterImpl {
    public final OrientationManager orientationManager = new OrientationManager();
    public final JsProperties mraidJsProperties = new JsProperties();

    public static final class OrientationManager {
        public void applyOrientationProperties(Context context, MraidOrientationProperties properties) {
        }
    }

    public static final class JsProperties {
        public MraidExpandProperties expandProperties;

        public MraidExpandProperties getExpandProperties() {
            return expandProperties;
        }
    }
}
