// Stand-in for Firebase Performance's com.google.firebase.perf.util.Utils (not served), with the member the
// copied memory gauge calls: a long narrowed to an int, held at the int range's ends.
package com.google.firebase.perf.util;

public class Utils {
    public static int saturatedIntCast(long value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }
}
