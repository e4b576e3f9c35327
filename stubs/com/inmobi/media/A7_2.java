// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.A7): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import org.json.JSONObject;

public final class A7_2 {
    public static void a(String name, A7_2 target, JSONObject payload, String extra) {
    }
}
