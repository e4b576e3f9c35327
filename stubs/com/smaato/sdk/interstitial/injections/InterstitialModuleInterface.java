// Stand-in for Smaato's internal InterstitialModuleInterface: the shrunk registration callback (b) its lambda was merged into;
// nothing is registered here.
package com.smaato.sdk.interstitial.injections;

import com.smaato.sdk.core.di.DiRegistry;

public final class InterstitialModuleInterface {
    public static void b(InterstitialModuleInterface module, DiRegistry registry) {
    }
}
