// Stand-in for Smaato's internal DiOMLayer: the shrunk callback (a) that registers a viewability plugin;
// nothing is registered here.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiOMLayer {
    public static void a(DiRegistry registry, ViewabilityPlugin plugin) {
    }
}
