// Stand-in for the shrunk name of Material's password-toggle end-icon delegate: its text field (f)
// and the icon refresh (q).
package j4;

import android.widget.EditText;

public class t_2 {
    public EditText f;

    public void q() {
    }
}
