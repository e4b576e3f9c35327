// Stand-in for Smaato's VAST InLineParser: the result callbacks its parse hands each child's result to.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class InLineParser {
    public static void b(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    public static void j(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    public static void m(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    public static void e(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }
}
