// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.Oc): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public final class Oc {
    public static void b(h_2 target, AdConfig config, Pc listener, L4_2 logger) {
    }
}
