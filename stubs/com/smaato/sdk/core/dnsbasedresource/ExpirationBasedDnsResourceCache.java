// Stand-in for Smaato's internal ExpirationBasedDnsResourceCache: b (shrunk name) tells whether a
// cached entry (resource -> expiry time in ms) is still valid.
package com.smaato.sdk.core.dnsbasedresource;

import java.util.Map;

public final class ExpirationBasedDnsResourceCache {
    private ExpirationBasedDnsResourceCache() {}

    public static boolean b(Map<String, Long> entry) {
        long now = System.currentTimeMillis();
        for (Long expiry : entry.values()) {
            if (expiry == null || expiry <= now) return false;
        }
        return !entry.isEmpty();
    }
}
