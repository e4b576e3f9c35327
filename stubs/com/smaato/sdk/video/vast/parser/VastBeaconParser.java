// Stand-in for Smaato's VAST VastBeaconParser: the error callback of a beacon that failed to parse.
package com.smaato.sdk.video.vast.parser;

import java.util.ArrayList;

public final class VastBeaconParser {
    public static void a(VastBeaconParser parser, ArrayList errors, Exception error) {
        errors.add(error);
    }
}
