// Stand-in for the shrunk name of Material's clear-text end-icon delegate: its text field (i) and
// the icon refresh (q).
package j4;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void q() {
    }
}
