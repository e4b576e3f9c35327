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

    // The shrunk callback that keeps a child's parse errors for the builder being filled.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void b(com.smaato.sdk.video.vast.model.VideoClicks.Builder builder, java.util.List errors, ParseResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }
}
