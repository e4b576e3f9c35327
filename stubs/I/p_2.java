// Stand-in for the shrunk holder of ResourcesCompat's ThreadLocal<TypedValue> (core), which the
// app reads before drawable lookups.
package I;

import android.util.TypedValue;

public final class p_2 {
    private p_2() {
    }

    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
}
