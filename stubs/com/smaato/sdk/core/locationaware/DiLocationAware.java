// Stand-in for Smaato's internal DiLocationAware: the location providers (shrunk names) its lambdas were merged
// into; the SDK is not here, so each provides nothing (null).
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiLocationAware {
    public static Object a(DiConstructor diConstructor) {
        return null;
    }

    public static Object f(DiConstructor diConstructor) {
        return null;
    }

    public static Object d(DiConstructor diConstructor) {
        return null;
    }

    public static Object g(DiConstructor diConstructor) {
        return null;
    }

    public static Object c(DiConstructor diConstructor) {
        return null;
    }

    public static Object e(DiConstructor diConstructor) {
        return null;
    }
}
