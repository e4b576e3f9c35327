// Stand-in for Smaato's internal DiDataCollectorLayer: the data collector providers (shrunk names) its lambdas were merged
// into; the SDK is not here, so each provides nothing (null).
package com.smaato.sdk.core.datacollector;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiDataCollectorLayer {
    public static Object i(DiConstructor diConstructor) {
        return null;
    }

    public static Object e(DiConstructor diConstructor) {
        return null;
    }

    public static Object g(DiConstructor diConstructor) {
        return null;
    }

    public static Object k(DiConstructor diConstructor) {
        return null;
    }

    public static Object b(DiConstructor diConstructor) {
        return null;
    }

    public static Object h(DiConstructor diConstructor) {
        return null;
    }

    public static Object d(DiConstructor diConstructor) {
        return null;
    }

    public static Object f(DiConstructor diConstructor) {
        return null;
    }

    public static Object c(DiConstructor diConstructor) {
        return null;
    }

    public static Object j(DiConstructor diConstructor) {
        return null;
    }
}
