// Stand-in for Smaato's internal MvvmCommonInterface: the MVVM providers (shrunk names) its lambdas were merged
// into; the SDK is not here, so each provides nothing (null).
package com.smaato.sdk.core.mvvm.injections;

import com.smaato.sdk.core.di.DiConstructor;

public final class MvvmCommonInterface {
    public static Object c(DiConstructor diConstructor) {
        return null;
    }

    public static Object g(DiConstructor diConstructor) {
        return null;
    }

    public static Object b(DiConstructor diConstructor) {
        return null;
    }

    public static Object h(DiConstructor diConstructor) {
        return null;
    }
}
