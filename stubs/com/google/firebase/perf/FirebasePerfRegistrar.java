// Stand-in for Firebase Performance's registrar: a (shrunk name) builds the component from its
// container; Firebase Performance is not here, so there is none.
package com.google.firebase.perf;

import x6.TalneDorDao;

public final class FirebasePerfRegistrar {
    public static Object a(TalneDorDao container) {
        return null;
    }
}
