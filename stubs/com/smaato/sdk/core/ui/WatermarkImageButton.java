// Stand-in for Smaato's watermark button (the SDK is not here): a (shrunk name) is its click body.
package com.smaato.sdk.core.ui;

import android.view.View;

public class WatermarkImageButton {
    public static void a(WatermarkImageButton button, View view) {
    }
}
