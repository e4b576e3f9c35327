// Stand-in for Smaato's internal BannerModuleInterface: the shrunk registration callback (b) its lambda was merged into;
// nothing is registered here.
package com.smaato.sdk.banner.injections;

import com.smaato.sdk.core.di.DiRegistry;

public final class BannerModuleInterface {
    public static void b(BannerModuleInterface module, DiRegistry registry) {
    }
}
