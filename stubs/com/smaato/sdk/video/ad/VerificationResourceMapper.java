// Stand-in for Smaato's internal VerificationResourceMapper: the callback its lambda was merged into; it
// does nothing here.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;

import java.util.HashMap;

public final class VerificationResourceMapper {
    public static void a(HashMap map, Verification verification, JavaScriptResource resource) {
    }

    /** The mapping lambda's body (shrunk name): no verification script is loaded here, so the map comes back as it is. */
    public static Object b(Verification verification, HashMap<String, Boolean> loaded) {
        return loaded;
    }
}
