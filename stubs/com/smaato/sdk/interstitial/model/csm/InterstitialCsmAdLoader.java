// Stand-in for Smaato's internal InterstitialCsmAdLoader: the callback its lambda was merged into; it does
// nothing here.
package com.smaato.sdk.interstitial.model.csm;

import com.smaato.sdk.core.csm.Network;

public final class InterstitialCsmAdLoader {
    public static void a(InterstitialCsmAdLoader loader, Network network, InterstitialCsmBaseDelegate delegate) {
    }
}
