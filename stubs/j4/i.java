// Stand-in for the shrunk name of a Material end-icon delegate whose click runs u(); its
// dropdown field (h), the popup state it last saw (m) and the icon's checked state (t).
package j4;

public class i {
    public android.widget.AutoCompleteTextView h;

    public boolean m;

    public void u() {
    }

    public void t(boolean checked) {
    }
}
