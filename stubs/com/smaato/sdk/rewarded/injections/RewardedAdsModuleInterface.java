// Stand-in for Smaato's internal RewardedAdsModuleInterface: the shrunk registration callback (c) its lambda was merged into;
// nothing is registered here.
package com.smaato.sdk.rewarded.injections;

import com.smaato.sdk.core.di.DiRegistry;

public final class RewardedAdsModuleInterface {
    public static void c(RewardedAdsModuleInterface module, DiRegistry registry) {
    }
}
