// Stand-in for Firebase Installations' registrar: a (shrunk name) builds the component from its
// container; Firebase Installations is not here, so there is none.
package com.google.firebase.installations;

import x6.TalneDorDao;

public final class FirebaseInstallationsRegistrar {
    public static Object a(TalneDorDao container) {
        return null;
    }
}
