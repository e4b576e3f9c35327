// Stand-in for Smaato's internal NativeModuleInterface: the shrunk registration callback (b) its lambda was merged into;
// nothing is registered here.
package com.smaato.sdk.nativead.injections;

import com.smaato.sdk.core.di.DiRegistry;

public final class NativeModuleInterface {
    public static void b(NativeModuleInterface module, DiRegistry registry) {
    }
}
