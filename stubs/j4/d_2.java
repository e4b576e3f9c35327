// Stand-in for the shrunk name of Material's clear-text end-icon delegate: its text field (i),
// the icon refresh (q) and the icon's animated state (t).
package j4;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void q() {
    }

    public void t(boolean checked) {
    }
}
