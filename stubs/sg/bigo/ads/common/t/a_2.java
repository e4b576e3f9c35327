// Stand-in for the BIGO Ads SDK's logger (shrunk name): a(level, tagIndex, tag, message) writes to logcat.
package sg.bigo.ads.common.t;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(int level, int tagIndex, String tag, String message) {
        Log.println(level < Log.VERBOSE ? Log.VERBOSE : Math.min(level, Log.ASSERT), tag, message);
    }
}
