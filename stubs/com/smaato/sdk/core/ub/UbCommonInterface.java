// Stand-in for Smaato's internal UbCommonInterface: the unified bidding providers (shrunk names) its lambdas were merged
// into; the SDK is not here, so each provides nothing (null).
package com.smaato.sdk.core.ub;

import com.smaato.sdk.core.di.DiConstructor;

public final class UbCommonInterface {
    public static Object g(DiConstructor diConstructor) {
        return null;
    }

    public static Object d(DiConstructor diConstructor) {
        return null;
    }

    public static Object a(DiConstructor diConstructor) {
        return null;
    }

    /** Whether a markup has expired (the filter's body, shrunk name). */
    public static boolean e(AdMarkup markup) {
        return markup.expiresAt <= System.currentTimeMillis();
    }
}
