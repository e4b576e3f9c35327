// Stand-in for androidx.core's ViewCompat.UnhandledKeyEventManager state (package-private in the
// served core): the views with unhandled-key listeners, the keys captured per view and the last
// event dispatched, as FileUtil.isRepeatedKeyEvent keeps them in a view tag.
package viewcompat;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class KeyEventTracker {
    public static final ArrayList<WeakReference<View>> trackedViews = new ArrayList<>();

    public WeakHashMap<View, Boolean> viewsWithListeners;
    public SparseArray<WeakReference<View>> capturedKeys;
    public WeakReference<KeyEvent> lastDispatchedEvent;
}
