// Stand-in for Smaato's internal UIUtils: the display lambdas (shrunk names) give the screen's
// width (a) and height (b) in pixels.
package com.smaato.sdk.core.util;

import android.util.DisplayMetrics;

public final class UIUtils {
    private UIUtils() {}

    public static Integer a(DisplayMetrics metrics) {
        return metrics.widthPixels;
    }

    public static Integer b(DisplayMetrics metrics) {
        return metrics.heightPixels;
    }
}
