/*
 * Stand-in for AppCompat's ListPopupWindow under its shrunk name, with the three members that
 * app.talnedor.TouchHandler's popup mode reads: the popup (z), its handler (v) and the resize
 * runnable (r). The real class keeps them private. Nothing in the app creates one.
 */
package m;

import android.os.Handler;
import android.widget.PopupWindow;

public class A0_2 {
    public PopupWindow z;
    public Handler v;
    public Runnable r;
}
