// Stand-in for Smaato's internal CoreModuleInterface: the shrunk registration callback (w) its lambda was merged into;
// nothing is registered here.
package com.smaato.sdk.core.injections;

import com.smaato.sdk.core.di.DiRegistry;

public final class CoreModuleInterface {
    public static void w(CoreModuleInterface module, DiRegistry registry) {
    }
}
