// Stand-in for Smaato's internal UbCache: a (shrunk name) tells whether a cached markup is still valid.
package com.smaato.sdk.core.ub;

public final class UbCache {
    private UbCache() {}

    public static boolean a(AdMarkup markup) {
        return markup.expiresAt > System.currentTimeMillis();
    }
}
