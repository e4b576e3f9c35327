// Stand-in for AppLovin SDK internals merged by the shrinker under this name (not a public API): the mediation adapter initializer; its lambdas a and b have nothing to do offline.
package com.applovin.impl;

import java.util.List;
import org.json.JSONObject;

public class z1 {
    public static void a(z1 initializer, String network, y1_2 info, JSONObject config) {}

    public static void b(z1 initializer, y1_2 info, List<String> names) {}
}
