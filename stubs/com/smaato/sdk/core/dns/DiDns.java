// Stand-in for Smaato's internal DiDns: the DNS providers (shrunk names) its lambdas were merged
// into; the SDK is not here, so each provides nothing (null).
package com.smaato.sdk.core.dns;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiDns {
    public static Object e(DiConstructor diConstructor) {
        return null;
    }

    public static Object b(DiConstructor diConstructor) {
        return null;
    }

    public static Object a(DiConstructor diConstructor) {
        return null;
    }
}
