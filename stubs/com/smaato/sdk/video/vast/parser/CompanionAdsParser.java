// Stand-in for Smaato's VAST CompanionAdsParser: the result callbacks its parse hands each child's result to.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class CompanionAdsParser {
    public static void b(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }
}
