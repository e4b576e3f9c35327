// Stand-in for Unity Ads' internal InMemoryTokenStorage: a (shrunk name) keeps the generated token.
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    private static String token;

    private InMemoryTokenStorage() {}

    public static void a(String value) {
        token = value;
    }
}
