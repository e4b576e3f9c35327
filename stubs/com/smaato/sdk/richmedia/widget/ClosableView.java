// Stand-in for Smaato's closable rich-media view (the SDK is not here): a (shrunk name) is its close
// button's click body.
package com.smaato.sdk.richmedia.widget;

import android.view.View;

public class ClosableView {
    public static void a(ClosableView closable, View view) {
    }
}
