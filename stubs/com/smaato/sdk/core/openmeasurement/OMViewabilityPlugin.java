// Stand-in for Smaato's internal OMViewabilityPlugin: the Open Measurement providers (shrunk names) its lambdas were merged
// into; the SDK is not here, so each provides nothing (null).
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiConstructor;

public final class OMViewabilityPlugin {
    public static Object a(DiConstructor diConstructor) {
        return null;
    }

    public static Object b(DiConstructor diConstructor) {
        return null;
    }

    public static Object d(DiConstructor diConstructor) {
        return null;
    }

    public static Object f(DiConstructor diConstructor) {
        return null;
    }
}
