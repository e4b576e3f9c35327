// Stand-in for a shrunk Smaato class (com.smaato.sdk.richmedia.widget.d): holds the dialog that is shown.
package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;

public final class d_2 {
    public Dialog a;
}
