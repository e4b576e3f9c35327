// Stand-in for Smaato's SmaatoSdkBrowserActivity: the shrunk callback (h) that hands it its browser
// presenter; it does nothing here.
package com.smaato.sdk.core.browser;

import android.app.Activity;

import app.browser.BrowserController;

public class SmaatoSdkBrowserActivity extends Activity {
    public static void h(SmaatoSdkBrowserActivity activity, BrowserController controller) {
    }
}
