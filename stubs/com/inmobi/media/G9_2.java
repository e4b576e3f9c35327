// Stand-in for a shrunk InMobi SDK internal (com.inmobi.media.G9): the callbacks its lambdas were merged
// into; they do nothing here.
package com.inmobi.media;

import org.json.JSONObject;

public final class G9_2 {
    public static void b(JSONObject target) {
    }
}
