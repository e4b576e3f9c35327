// Stand-in for Smaato's VAST VideoClicksParser: the result callbacks its parse hands each child's result to.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class VideoClicksParser {
    public static void c(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    public static void e(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }
}
