// Stand-in for a shrunk Smaato class (com.smaato.sdk.richmedia.widget.r): holds the rich media web view.
package com.smaato.sdk.richmedia.widget;

public final class r_2 {
    public final RichMediaWebView a;

    public r_2(RichMediaWebView a) {
        this.a = a;
    }
}
